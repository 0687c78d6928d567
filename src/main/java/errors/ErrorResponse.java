package errors;

import com.google.gson.annotations.SerializedName;

/** Body of a backend error answer, e.g. {"error":"no such event"}. */
public class ErrorResponse {
  @SerializedName("error")
  private String error;

  public String getError() {
    return error;
  }
}
