package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/**
 * The on-deck (in-app) campaign service: GET /api/ondeck/{memberlogin}/campaigns answers the
 * member's campaigns, kept in table "ondeck_campaigns" (member to a JSON array of campaigns with
 * id, screen, content, starts_at, ends_at, priority); a member without campaigns gets [].
 */
public final class OnDeckRoutes {
  private OnDeckRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.route("GET", "/api/ondeck/([^/]+)/campaigns", (method, path, query, body) -> {
      String saved = backend.table("ondeck_campaigns").get(path.group(1));
      JsonArray campaigns = saved == null ? new JsonArray() : JsonParser.parseString(saved).getAsJsonArray();
      return new StubBackend.Response(200, campaigns.toString());
    });
  }
}
