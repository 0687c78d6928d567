package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The relationship endpoints (/api/relationship/{memberlogin}): GET with profile_ids=a,b gives each
 * profile's status with the member; POST .../{action} (connect, reconnect, cancel, remind, accept,
 * decline, block) moves one profile's status, or answers 409 with the reason when the action does
 * not fit the status. Statuses live in SwipeRoutes' table "swipe_status" (member:profile to the
 * status in lower case, absent meaning NOT_CONTACTED), the one store of the member's contact
 * statuses that the swipe and profile endpoints read too; block times in "relationship_blocks", paid members in "members"
 * (member to "premium"), and each action taken in "relationship_actions" (member:profile to the
 * last action's JSON).
 */
public final class RelationshipRoutes {
  /** Profiles seeded for MeetEventRoutes.MEMBER: P100 sent them an interest, P200 was sent one. */
  public static final String INVITING = "P100";
  public static final String INVITED = "P200";
  private static final String STATUSES = "swipe_status";

  private RelationshipRoutes() {
  }

  public static void register(StubBackend backend) {
    String member = MeetEventRoutes.MEMBER;
    backend.table(STATUSES).put(member + ":" + INVITING, "profile_contacted");
    backend.table(STATUSES).put(member + ":" + INVITED, "member_contacted");
    backend.route("GET", "/api/relationship/([^/]+)", (method, path, query, body) -> {
      JsonArray list = new JsonArray();
      String ids = param(query, "profile_ids");
      for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
        list.add(relationship(backend, path.group(1), id));
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("premium", "premium".equals(backend.table("members").get(path.group(1))));
      answer.add("relationships", list);
      return new StubBackend.Response(200, answer.toString());
    });
    backend.route("POST", "/api/relationship/([^/]+)/([a-z]+)", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String profile = request.get("profile_id").getAsString();
      String key = path.group(1) + ":" + profile;
      String status = status(backend, key);
      String next = next(path.group(2), status);
      if (next == null) {
        return refused(path.group(2), status);
      }
      backend.table(STATUSES).put(key, next.toLowerCase(Locale.ROOT));
      if ("block".equals(path.group(2))) {
        backend.table("relationship_blocks").put(key, String.valueOf(System.currentTimeMillis()));
      }
      request.addProperty("action", path.group(2));
      backend.table("relationship_actions").put(key, request.toString());
      JsonObject answer = new JsonObject();
      answer.addProperty("profile_id", profile);
      answer.addProperty("status", next);
      return new StubBackend.Response(200, answer.toString());
    });
  }

  /** The status an action leads to from this one, or null when the action does not fit it. */
  static String next(String action, String status) {
    boolean sent = status.equals("MEMBER_CONTACTED") || status.equals("MEMBER_CONTACTED_TODAY")
        || status.equals("MEMBER_REMINDER_SENT") || status.equals("MEMBER_FILTERED_CONTACTED");
    boolean received = status.equals("PROFILE_CONTACTED") || status.equals("PROFILE_FILTERED_CONTACTED");
    boolean blocked = status.equals("MEMBER_BLOCKED") || status.equals("PROFILE_BLOCKED");
    switch (action) {
      case "connect":
        if (status.equals("MEMBER_FILTERED")) return "MEMBER_FILTERED_CONTACTED";
        return status.equals("NOT_CONTACTED") || status.equals("PROFILE_FILTERED") ? "MEMBER_CONTACTED_TODAY" : null;
      case "reconnect":
        return status.equals("MEMBER_CANCELLED") || status.equals("MEMBER_DECLINED") ? "MEMBER_CONTACTED_TODAY" : null;
      case "cancel": return sent ? "MEMBER_CANCELLED" : null;
      // A reminder goes out once, and not on the day the interest was sent.
      case "remind": return status.equals("MEMBER_CONTACTED") ? "MEMBER_REMINDER_SENT" : null;
      case "accept": return received ? "MEMBER_ACCEPTED" : null;
      case "decline": return received ? "MEMBER_DECLINED" : null;
      case "block": return blocked ? null : "MEMBER_BLOCKED";
      default: return null;
    }
  }

  private static JsonObject relationship(StubBackend backend, String member, String profile) {
    String key = member + ":" + profile;
    String status = status(backend, key);
    JsonObject r = new JsonObject();
    r.addProperty("profile_id", profile);
    r.addProperty("status", status);
    r.addProperty("can_cancel", next("cancel", status) != null);
    r.addProperty("can_remind", next("remind", status) != null);
    r.addProperty("can_communicate", status.equals("MEMBER_ACCEPTED") || status.equals("PROFILE_ACCEPTED"));
    String blocked = backend.table("relationship_blocks").get(key);
    if (blocked != null) {
      r.addProperty("blocked_timestamp", Long.parseLong(blocked));
    }
    return r;
  }

  private static String status(StubBackend backend, String key) {
    return backend.table(STATUSES).getOrDefault(key, "not_contacted").toUpperCase(Locale.ROOT);
  }

  private static StubBackend.Response refused(String action, String status) {
    JsonObject error = new JsonObject();
    error.addProperty("header", "Not allowed");
    error.addProperty("message", "Can't " + action + " a profile in status " + status);
    error.addProperty("message_shortcode", "action_not_allowed");
    return new StubBackend.Response(409, error.toString());
  }

  private static String param(String query, String name) {
    if (query == null) return "";
    for (String pair : query.split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv[0].equals(name) && kv.length == 2) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
    }
    return "";
  }
}
