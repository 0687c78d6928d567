package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;

/**
 * The profile endpoints (/api/profiles/{memberlogin}/{profileid}?decorator=...): one profile as a
 * screen shows it. Profiles live in table "profiles" (id to profile JSON); each fetch is counted
 * in "profile_views" (member:profile to count), as the server counts a profile view.
 *
 * <p>Mobile number verification (/api/number-verification/{memberlogin}/...): submitting a number
 * opens a verification in "phone_verifications" (token to JSON with the number and the PIN that
 * the SMS would carry); the PIN can be sent again up to three times; the right PIN moves the
 * number to "verified_mobiles" (member to number). /api/rog/{memberlogin}/overview names the
 * phone-verification stop page until the member's number is verified.
 */
public final class ProfileRoutes {
  private ProfileRoutes() {
  }

  public static void register(StubBackend backend) {
    seed(backend);
    registerNumberVerification(backend);
    backend.route("GET", "/api/profiles/([^/]+)/([^/]+)", (method, path, query, body) -> {
      String json = backend.table("profiles").get(path.group(2));
      if (json == null) return new StubBackend.Response(404, "{\"error\":\"no such profile\"}");
      backend.table("profile_views").merge(path.group(1) + ":" + path.group(2), "1",
          (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
      JsonObject answer = new JsonObject();
      answer.add("data", JsonParser.parseString(json));
      return new StubBackend.Response(200, answer.toString());
    });
  }

  private static final SecureRandom RANDOM = new SecureRandom();

  private static void registerNumberVerification(StubBackend backend) {
    backend.route("POST", "/api/number-verification/([^/]+)/number", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String mobile = request.has("mobile") ? request.get("mobile").getAsString() : "";
      if (!mobile.matches("[0-9]{10}")) return error(400, "Please enter a valid mobile number", "invalid_mobile");
      String token = "abc-" + path.group(1) + "-" + System.nanoTime();
      JsonObject pending = new JsonObject();
      pending.addProperty("member", path.group(1));
      pending.addProperty("mobile", mobile);
      pending.addProperty("otp", newPin());
      pending.addProperty("sends", 1);
      backend.table("phone_verifications").put(token, pending.toString());
      JsonObject data = new JsonObject();
      data.addProperty("abc", token);
      return ok(data);
    });
    backend.route("POST", "/api/number-verification/([^/]+)/otp", (method, path, query, body) -> {
      String token = JsonParser.parseString(body).getAsJsonObject().get("abc").getAsString();
      JsonObject pending = pending(backend, path.group(1), token);
      if (pending == null) return error(404, "No verification in progress", "no_verification");
      if (pending.get("sends").getAsInt() >= 3) return error(429, "Too many PIN requests, try later", "otp_limit");
      pending.addProperty("otp", newPin());
      pending.addProperty("sends", pending.get("sends").getAsInt() + 1);
      backend.table("phone_verifications").put(token, pending.toString());
      return ok(new JsonObject());
    });
    backend.route("POST", "/api/number-verification/([^/]+)/otp/verify", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String token = request.get("abc").getAsString();
      JsonObject pending = pending(backend, path.group(1), token);
      if (pending == null) return error(404, "No verification in progress", "no_verification");
      if (!pending.get("otp").getAsString().equals(request.get("otp").getAsString())) {
        return error(400, "Incorrect PIN", "otp_mismatch");
      }
      backend.table("phone_verifications").remove(token);
      backend.table("verified_mobiles").put(path.group(1), pending.get("mobile").getAsString());
      return ok(new JsonObject());
    });
    backend.route("GET", "/api/rog/([^/]+)/overview", (method, path, query, body) -> {
      JsonObject overview = new JsonObject();
      if (!backend.table("verified_mobiles").containsKey(path.group(1))) {
        overview.addProperty("stop_page", "phone-verification");
      }
      JsonObject data = new JsonObject();
      data.add("rog_overview_data", overview);
      return ok(data);
    });
  }

  private static JsonObject pending(StubBackend backend, String member, String token) {
    String json = backend.table("phone_verifications").get(token);
    if (json == null) return null;
    JsonObject pending = JsonParser.parseString(json).getAsJsonObject();
    return pending.get("member").getAsString().equals(member) ? pending : null;
  }

  private static String newPin() {
    return String.format("%04d", RANDOM.nextInt(10000));
  }

  private static StubBackend.Response ok(JsonObject data) {
    JsonObject answer = new JsonObject();
    answer.add("data", data);
    return new StubBackend.Response(200, answer.toString());
  }

  private static StubBackend.Response error(int status, String message, String shortcode) {
    JsonObject error = new JsonObject();
    error.addProperty("message", message);
    error.addProperty("message_shortcode", shortcode);
    JsonObject answer = new JsonObject();
    answer.add("error", error);
    return new StubBackend.Response(status, answer.toString());
  }

  private static void seed(StubBackend backend) {
    backend.table("profiles").put("SH101", profile("SH101", "Priya", "female").toString());
    backend.table("profiles").put("SH102", profile("SH102", "Rahul", "male").toString());
  }

  public static JsonObject profile(String id, String name, String gender) {
    JsonObject p = new JsonObject();
    p.addProperty("id", id);
    p.addProperty("display_name", name);
    p.addProperty("gender", gender);
    return p;
  }
}
