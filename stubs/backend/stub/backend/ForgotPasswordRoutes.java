package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The forgot-password endpoints: POST /api/forgot-password/reset (body {otp, password}). An OTP
 * listed in table "password_reset_otps" (OTP to member) sets that member's password in table
 * "passwords" (member to password) and is used up; an unknown OTP gets 400, a password shorter
 * than 6 characters 400.
 *
 * <p>Before that, GET /api/forgot-password/guest-token hands out a guest token (kept in table
 * "guest_tokens"), and POST /api/forgot-password/send-otp (body {username, guest_token}) finds the
 * member whose email or mobile is the username in table "member_contacts" (contact to member),
 * makes a new OTP for that member in "password_reset_otps" and answers the message and the
 * member's mobile ("member_mobiles", member to mobile) with its middle digits hidden. An unknown
 * guest token gets 401; an unknown username 404 with short_code "no_account".
 */
public final class ForgotPasswordRoutes {

  private ForgotPasswordRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.route("GET", "/api/forgot-password/guest-token", (method, path, query, body) -> {
      String token = "guest-" + (backend.table("guest_tokens").size() + 1);
      backend.table("guest_tokens").put(token, "issued");
      JsonObject answer = new JsonObject();
      answer.addProperty("token", token);
      return new StubBackend.Response(200, answer.toString());
    });
    backend.route("POST", "/api/forgot-password/send-otp", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String token = request.has("guest_token") && !request.get("guest_token").isJsonNull()
          ? request.get("guest_token").getAsString() : "";
      if (!backend.table("guest_tokens").containsKey(token)) {
        return new StubBackend.Response(401,
            "{\"status\":\"error\",\"message\":\"Your session has expired. Please try again.\"}");
      }
      String username = request.get("username").getAsString().trim();
      String member = backend.table("member_contacts").get(username);
      if (member == null) {
        return new StubBackend.Response(404, "{\"status\":\"error\",\"message\":"
            + "\"We could not find an account with these details.\",\"short_code\":\"no_account\"}");
      }
      String otp = String.valueOf(100000 + (member.hashCode() & 0x7fff) * 7 + backend.table("password_reset_otps").size());
      backend.table("password_reset_otps").put(otp, member);
      String mobile = backend.table("member_mobiles").getOrDefault(member, "");
      String shown = mobile.length() > 4
          ? mobile.substring(0, 2) + "*".repeat(mobile.length() - 4) + mobile.substring(mobile.length() - 2)
          : mobile;
      JsonObject data = new JsonObject();
      data.addProperty("message", "We have sent an OTP to your registered mobile number " + shown);
      data.addProperty("mobile", shown);
      JsonObject answer = new JsonObject();
      answer.addProperty("status", "success");
      answer.add("data", data);
      return new StubBackend.Response(200, answer.toString());
    });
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
