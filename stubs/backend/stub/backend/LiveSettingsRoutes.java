package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The live-event reminder settings: GET and PUT /api/wellavel/{memberlogin}/settings, a JSON object
 * of booleans push, email, sms, calling and whatsApp, kept in table "live_settings" (member to
 * JSON). A member without saved settings has every channel on; a PUT missing a channel gets 400.
 */
public final class LiveSettingsRoutes {
  private static final String[] CHANNELS = {"push", "email", "sms", "calling", "whatsApp"};

  private LiveSettingsRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.route("GET", "/api/wellavel/([^/]+)/settings", (method, path, query, body) -> {
      String saved = backend.table("live_settings").get(path.group(1));
      if (saved != null) {
        return new StubBackend.Response(200, saved);
      }
      JsonObject all = new JsonObject();
      for (String channel : CHANNELS) {
        all.addProperty(channel, true);
      }
      return new StubBackend.Response(200, all.toString());
    });
    backend.route("PUT", "/api/wellavel/([^/]+)/settings", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      JsonObject stored = new JsonObject();
      for (String channel : CHANNELS) {
        if (!request.has(channel)) {
          return new StubBackend.Response(400, "{\"error\":\"missing " + channel + "\"}");
        }
        stored.addProperty(channel, request.get(channel).getAsBoolean());
      }
      backend.table("live_settings").put(path.group(1), stored.toString());
      return new StubBackend.Response(200, stored.toString());
    });
  }
}
