package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The forgot-password endpoints: POST /api/forgot-password/reset (body {otp, password}). An OTP
 * listed in table "password_reset_otps" (OTP to member) sets that member's password in table
 * "passwords" (member to password) and is used up; an unknown OTP gets 400, a password shorter
 * than 6 characters 400.
 */
public final class ForgotPasswordRoutes {

  private ForgotPasswordRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.route("POST", "/api/forgot-password/reset", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String otp = request.get("otp").getAsString();
      String password = request.get("password").getAsString();
      String member = backend.table("password_reset_otps").remove(otp);
      if (member == null) {
        return new StubBackend.Response(400,
            "{\"status\":\"error\",\"message\":\"This link has expired. Please request a new OTP.\"}");
      }
      if (password.length() < 6) {
        backend.table("password_reset_otps").put(otp, member);
        return new StubBackend.Response(400, "{\"status\":\"error\",\"message\":\"Password is too short.\"}");
      }
      backend.table("passwords").put(member, password);
      return new StubBackend.Response(200,
          "{\"status\":\"success\",\"message\":\"Your password has been reset.\"}");
    });
  }
}
