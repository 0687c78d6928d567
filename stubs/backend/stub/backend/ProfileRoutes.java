package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The profile endpoints (/api/profiles/{memberlogin}/{profileid}?decorator=...): one profile as a
 * screen shows it. Profiles live in table "profiles" (id to profile JSON); each fetch is counted
 * in "profile_views" (member:profile to count), as the server counts a profile view.
 */
public final class ProfileRoutes {
  private ProfileRoutes() {
  }

  public static void register(StubBackend backend) {
    seed(backend);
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
