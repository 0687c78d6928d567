package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.TreeMap;

/**
 * The home screen's endpoints: the notification center (/api/notification-center), listed in id
 * order, and marking its entries read (/api/notification-center/read). Entries live in table
 * "notification_center" (id to entry JSON).
 */
public final class HomeRoutes {
  private HomeRoutes() {
  }

  public static void register(StubBackend backend) {
    seed(backend);
    backend.route("GET", "/api/notification-center", (method, path, query, body) -> {
      JsonArray list = new JsonArray();
      new TreeMap<>(backend.table("notification_center")).values()
          .forEach(json -> list.add(JsonParser.parseString(json)));
      return ok(list);
    });
    backend.route("POST", "/api/notification-center/read", (method, path, query, body) -> {
      Map<String, String> entries = backend.table("notification_center");
      int marked = 0;
      for (JsonElement id : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("ids")) {
        String json = entries.get(id.getAsString());
        if (json == null) continue;
        JsonObject entry = JsonParser.parseString(json).getAsJsonObject();
        if (!entry.get("read").getAsBoolean()) marked++;
        entry.addProperty("read", true);
        entries.put(id.getAsString(), entry.toString());
      }
      JsonObject data = new JsonObject();
      data.addProperty("marked", marked);
      return ok(data);
    });
  }

  /** Two unread entries: an interest received and an accepted invitation. */
  private static void seed(StubBackend backend) {
    backend.table("notification_center").put("n1", entry("n1", "EOI", "Priya sent you an interest").toString());
    backend.table("notification_center").put("n2", entry("n2", "ACC", "Asha accepted your invitation").toString());
  }

  private static JsonObject entry(String id, String type, String message) {
    JsonObject e = new JsonObject();
    e.addProperty("id", id);
    e.addProperty("type", type);
    e.addProperty("message", message);
    e.addProperty("read", false);
    return e;
  }

  private static StubBackend.Response ok(JsonElement data) {
    JsonObject body = new JsonObject();
    body.add("data", data);
    return new StubBackend.Response(200, body.toString());
  }
}
