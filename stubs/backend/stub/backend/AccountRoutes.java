package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The account endpoints: starting the vendor's Aadhaar check
 * (POST /api/digital-id/{memberlogin}/aadhaar, body {id_type, number, name}). A member listed in
 * table "id_verified" (member to ID type) gets 409; a number that is not 12 digits gets 400;
 * otherwise the request is kept in "aadhaar_requests" (id to member, number and name) and the
 * answer names the vendor's page for it.
 */
public final class AccountRoutes {

  private AccountRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.route("POST", "/api/digital-id/([^/]+)/aadhaar", (method, path, query, body) -> {
      String member = path.group(1);
      if (backend.table("id_verified").containsKey(member)) {
        return new StubBackend.Response(409, "{\"error\":\"already verified\"}");
      }
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String number = request.get("number").getAsString();
      if (!number.matches("\\d{12}")) {
        return new StubBackend.Response(400, "{\"error\":\"invalid number\"}");
      }
      String id = "AV" + (backend.table("aadhaar_requests").size() + 1);
      JsonObject stored = new JsonObject();
      stored.addProperty("member", member);
      stored.addProperty("id_type", request.get("id_type").getAsString());
      stored.addProperty("number", number);
      stored.addProperty("name", request.get("name").getAsString());
      backend.table("aadhaar_requests").put(id, stored.toString());
      JsonObject answer = new JsonObject();
      answer.addProperty("id", id);
      answer.addProperty("url", backend.baseUrl() + "vendor/aadhaar/" + id);
      return new StubBackend.Response(200, answer.toString());
    });
  }
}
