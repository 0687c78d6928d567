package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The swipe-stack endpoints (/api/swipe/{member}/...): a list's profile ids, a profile, the
 * member's relationship actions on a profile, profile-menu options (block, report) and similar
 * profiles. Profiles live in ProfileRoutes' table "profiles" (id to profile JSON); the member's contact
 * status with each in "swipe_status" (member:id to status; RelationshipRoutes keeps its statuses
 * there too); connects left today in "swipe_connects_left" (member to count); options sent in
 * "swipe_options" (member:id to option); actions asked, answered or refused, in "swipe_actions"
 * (member:id to action@source, in order).
 *
 * Statuses: not_contacted, profile_contacted (the profile connected), member_contacted (the
 * member connected), member_accepted, member_declined, member_cancelled, profile_hidden, member_blocked.
 */
public final class SwipeRoutes {
  public static final String MEMBER = MeetEventRoutes.MEMBER;
  /** Free connects a member has per day. */
  public static final int DAILY_CONNECTS = 3;

  private SwipeRoutes() {
  }

  public static void register(StubBackend backend) {
    seed(backend);
    backend.route("GET", "/api/swipe/([^/]+)/profiles", (m, path, query, body) ->
        profiles(backend, path.group(1), param(query, "type"), "true".equals(param(query, "most_preferred"))));
    backend.route("GET", "/api/swipe/([^/]+)/profile/([^/]+)", (m, path, query, body) ->
        profile(backend, path.group(1), path.group(2)));
    backend.route("POST", "/api/swipe/([^/]+)/relationship/([^/]+)", (m, path, query, body) ->
        action(backend, path.group(1), path.group(2), JsonParser.parseString(body).getAsJsonObject()));
    backend.route("POST", "/api/swipe/([^/]+)/option/([^/]+)", (m, path, query, body) ->
        option(backend, path.group(1), path.group(2), JsonParser.parseString(body).getAsJsonObject()));
    backend.route("GET", "/api/swipe/([^/]+)/similar/([^/]+)", (m, path, query, body) ->
        similar(backend, path.group(1), path.group(2)));
  }

  /** The value of [name] in a query string, or "". */
  private static String param(String query, String name) {
    if (query == null) return "";
    for (String pair : query.split("&")) {
      if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
    }
    return "";
  }

  /** Five profiles for MEMBER, one in each state a swipe treats differently. */
  private static void seed(StubBackend backend) {
    addProfile(backend, "SH101", "Anjali", false, "not_contacted");
    addProfile(backend, "SH102", "Priya", false, "profile_contacted");
    addProfile(backend, "SH103", "Meera", true, "not_contacted");
    addProfile(backend, "SH104", "Kavya", false, "member_cancelled");
    addProfile(backend, "SH105", "Riya", false, "profile_hidden");
    backend.table("swipe_connects_left").put(MEMBER, String.valueOf(DAILY_CONNECTS));
  }

  public static void addProfile(StubBackend backend, String id, String name, boolean justJoined, String status) {
    JsonObject p = ProfileRoutes.profile(id, name, "female");
    p.getAsJsonObject("basic").addProperty("photo", "https://photos.local/" + id + ".jpg");
    p.getAsJsonObject("basic").addProperty("just_joined", justJoined);
    backend.table("profiles").put(id, p.toString());
    backend.table("swipe_status").put(MEMBER + ":" + id, status);
  }

  /**
   * Profiles the member has not yet blocked, in id order; refined to "most preferred", only those
   * the member has not contacted in any way. search_key names the search (list and refine), which
   * the refine screen opens; the member's last refine of each list is kept in "swipe_refine".
   */
  private static StubBackend.Response profiles(StubBackend backend, String member, String type, boolean mostPreferred) {
    JsonArray ids = new JsonArray();
    backend.table("profiles").keySet().stream().sorted()
        .filter(id -> !"member_blocked".equals(status(backend, member, id)))
        .filter(id -> !mostPreferred || "not_contacted".equals(status(backend, member, id)))
        .forEach(ids::add);
    backend.table("swipe_refine").put(member + ":" + type, mostPreferred ? "most_preferred" : "none");
    JsonObject data = new JsonObject();
    data.addProperty("search_key", "srch-" + member + "-" + type + (mostPreferred ? "-mp" : ""));
    data.add("profile_ids", ids);
    data.addProperty("has_more", false);
    return ok(data);
  }

  private static String status(StubBackend backend, String member, String id) {
    return backend.table("swipe_status").getOrDefault(member + ":" + id, "not_contacted");
  }

  private static StubBackend.Response profile(StubBackend backend, String member, String id) {
    String json = backend.table("profiles").get(id);
    if (json == null) return error(404, "", "No such profile", "profile_not_found");
    JsonObject p = JsonParser.parseString(json).getAsJsonObject();
    JsonObject actions = new JsonObject();
    actions.addProperty("contact_status", status(backend, member, id));
    p.add("relationship_actions", actions);
    return ok(p);
  }

  /**
   * connect (from not_contacted) uses one of the day's connects and, when none are left, is
   * refused with request_connect_limit_exceeded_free; reconnect (from member_cancelled or
   * member_declined) also uses one; accept and decline answer an invitation received; unblock
   * turns a blocked profile back to not contacted. An action the status does not allow is refused
   * with 409.
   */
  private static StubBackend.Response action(StubBackend backend, String member, String id, JsonObject request) {
    if (!backend.table("profiles").containsKey(id)) return error(404, "", "No such profile", "profile_not_found");
    String action = request.get("action").getAsString();
    String source = request.has("source") && !request.get("source").isJsonNull() ? request.get("source").getAsString() : "";
    backend.table("swipe_actions").merge(member + ":" + id, action + "@" + source, (a, b) -> a + "," + b);
    String from = status(backend, member, id);
    String to;
    boolean usesConnect = false;
    switch (action) {
      case "connect": to = from.equals("not_contacted") ? "member_contacted" : null; usesConnect = true; break;
      case "reconnect":
        to = from.equals("member_cancelled") || from.equals("member_declined") ? "member_contacted" : null;
        usesConnect = true;
        break;
      case "accept": to = from.equals("profile_contacted") ? "member_accepted" : null; break;
      case "decline": to = from.equals("profile_contacted") ? "member_declined" : null; break;
      case "unblock": to = from.equals("member_blocked") ? "not_contacted" : null; break;
      default: return error(400, "", "Unknown action", "unknown_action");
    }
    if (to == null) return error(409, "", "You cannot " + action + " this profile now", "action_not_allowed");
    if (usesConnect) {
      int left = Integer.parseInt(backend.table("swipe_connects_left").getOrDefault(member, "0"));
      if (left <= 0) {
        return error(403, "Daily limit reached", "You have used today's free connects. Upgrade to connect more.",
            "request_connect_limit_exceeded_free");
      }
      backend.table("swipe_connects_left").put(member, String.valueOf(left - 1));
    }
    backend.table("swipe_status").put(member + ":" + id, to);
    JsonObject data = new JsonObject();
    data.addProperty("profile_id", id);
    data.addProperty("action", action);
    data.addProperty("contact_status", to);
    return ok(data);
  }

  /** block hides the profile from the member's lists; report is recorded. */
  private static StubBackend.Response option(StubBackend backend, String member, String id, JsonObject request) {
    if (!backend.table("profiles").containsKey(id)) return error(404, "", "No such profile", "profile_not_found");
    String option = request.get("option").getAsString();
    if (!option.equals("block") && !option.equals("report")) return error(400, "", "Unknown option", "unknown_option");
    if (option.equals("block")) backend.table("swipe_status").put(member + ":" + id, "member_blocked");
    backend.table("swipe_options").merge(member + ":" + id, option, (a, b) -> a + "," + b);
    JsonObject data = new JsonObject();
    data.addProperty("message", option.equals("block") ? "Profile blocked" : "Profile reported");
    return ok(data);
  }

  /** The other profiles the member has not contacted yet. */
  private static StubBackend.Response similar(StubBackend backend, String member, String id) {
    JsonArray profiles = new JsonArray();
    for (Map.Entry<String, String> e : backend.table("profiles").entrySet()) {
      if (e.getKey().equals(id) || !status(backend, member, e.getKey()).equals("not_contacted")) continue;
      JsonObject p = JsonParser.parseString(e.getValue()).getAsJsonObject();
      JsonObject s = new JsonObject();
      s.addProperty("id", e.getKey());
      s.add("display_name", p.getAsJsonObject("basic").get("display_name"));
      s.add("photo", p.getAsJsonObject("basic").get("photo"));
      profiles.add(s);
    }
    JsonObject data = new JsonObject();
    data.add("profiles", profiles);
    return ok(data);
  }

  private static StubBackend.Response ok(JsonObject data) {
    JsonObject body = new JsonObject();
    body.add("data", data);
    return new StubBackend.Response(200, body.toString());
  }

  private static StubBackend.Response error(int code, String header, String message, String shortcode) {
    JsonObject error = new JsonObject();
    error.addProperty("header", header);
    error.addProperty("message", message);
    error.addProperty("message_shortcode", shortcode);
    JsonObject body = new JsonObject();
    body.add("error", error);
    return new StubBackend.Response(code, body.toString());
  }
}
