package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Video-call settings: GET and PUT /api/meet/{memberlogin}/video_settings, a JSON object with the
 * member's "setting" (who may video-call them), kept in table "meet_video_settings" (member to
 * JSON), "accepted" until saved; GET /api/meet/video_settings_config lists the options, and "none"
 * (nobody) carries a warning. A PUT with a setting that is not an option gets 400.
 */
public final class MeetSettingsRoutes {
  private static final String[][] OPTIONS = {
      {"everyone", "Everyone", "false"},
      {"accepted", "Members I accepted", "false"},
      {"none", "Nobody", "true"},
  };

  private MeetSettingsRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.route("GET", "/api/meet/video_settings_config", (method, path, query, body) -> {
      JsonArray options = new JsonArray();
      for (String[] option : OPTIONS) {
        JsonObject item = new JsonObject();
        item.addProperty("value", option[0]);
        item.addProperty("label", option[1]);
        item.addProperty("show_warning", Boolean.parseBoolean(option[2]));
        options.add(item);
      }
      JsonObject config = new JsonObject();
      config.add("setting", options);
      return new StubBackend.Response(200, config.toString());
    });
    backend.route("GET", "/api/meet/([^/]+)/video_settings", (method, path, query, body) -> {
      String saved = backend.table("meet_video_settings").get(path.group(1));
      return new StubBackend.Response(200, saved != null ? saved : "{\"setting\":\"accepted\"}");
    });
    backend.route("PUT", "/api/meet/([^/]+)/video_settings", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String setting = request.has("setting") ? request.get("setting").getAsString() : "";
      for (String[] option : OPTIONS) {
        if (option[0].equals(setting)) {
          JsonObject stored = new JsonObject();
          stored.addProperty("setting", setting);
          backend.table("meet_video_settings").put(path.group(1), stored.toString());
          return new StubBackend.Response(200, stored.toString());
        }
      }
      return new StubBackend.Response(400, "{\"error\":\"unknown setting\"}");
    });
  }
}
