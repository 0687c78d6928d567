package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The live-event endpoints (/api/meetevent/{memberlogin}?type=...): the member's next event, the
 * invitation lists, the detail page content, an event's status and the member's actions on it.
 * Events live in table "meet_events" (id to event JSON), each member's invitation status in
 * "meet_event_invitations" (member:id to status), actions sent in "meet_event_actions", and the
 * last query string of each type in "meet_event_queries". A member's own flags for the events
 * (gender, monetization, free_trial) are a JSON object in "meet_event_members"; unset, the member
 * is a monetized woman with no free trial. The next event counts the invitations accepted
 * (interested) and, of those, the ones from members of the other gender (matches). The pages' content
 * is table "meet_event_details" (field to its JSON), seeded with one video, one FAQ and the helpline.
 */
public final class MeetEventRoutes {
  public static final String MEMBER = "ZAL1234";

  private MeetEventRoutes() {
  }

  public static void register(StubBackend backend) {
    seed(backend);
    backend.route("GET", "/api/meetevent/([^/]+)", (method, path, query, body) -> {
      Map<String, String> q = query(query);
      String member = path.group(1);
      backend.table("meet_event_queries").put(q.getOrDefault("type", ""), query == null ? "" : query);
      switch (q.getOrDefault("type", "")) {
        case "meet_event": return nextEvent(backend, member);
        case "meet_event_invitation_list": return invitations(backend, member, q);
        case "meet_event_details_page": return ok(detailPage(backend, member));
        case "meet_event_status": return status(backend, member, q.get("event_id"));
        default: return new StubBackend.Response(400, "{\"error\":\"unknown type\"}");
      }
    });
    backend.route("POST", "/api/meetevent/([^/]+)", (method, path, query, body) -> {
      if (!"meet_event_action".equals(query(query).get("type"))) {
        return new StubBackend.Response(400, "{\"error\":\"unknown type\"}");
      }
      return action(backend, path.group(1), JsonParser.parseString(body).getAsJsonObject());
    });
  }

  /** Two invitations for MEMBER: event 101 starts in two hours, event 102 ended yesterday. */
  private static void seed(StubBackend backend) {
    long now = System.currentTimeMillis() / 1000;
    backend.table("meet_events").put("101", event(101, "Evening meet", "upcoming", now + 7200, now + 12600).toString());
    backend.table("meet_events").put("102", event(102, "Weekend meet", "completed", now - 90000, now - 84600).toString());
    backend.table("meet_event_invitations").put(MEMBER + ":101", "invited");
    backend.table("meet_event_invitations").put(MEMBER + ":102", "accepted");
    backend.table("meet_event_details").put("event_url", "\"https://live.local/events/next\"");
    backend.table("meet_event_details").put("onboarding_videos",
        "[{\"title\":\"How a live event works\",\"video_url\":\"https://live.local/videos/onboarding.mp4\"}]");
    backend.table("meet_event_details").put("faqs", "[{\"question\":\"How long is a call?\",\"answer\":\"Five minutes.\"}]");
    backend.table("meet_event_details").put("helpline_number", "\"1800-000-000\"");
  }

  /** An event's start as its start_time shows it ("7:30 PM"), in this machine's time zone. */
  public static String startTime(long start) {
    return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(new Date(start * 1000));
  }

  public static JsonObject event(int id, String name, String status, long start, long end) {
    JsonObject e = new JsonObject();
    e.addProperty("id", id);
    e.addProperty("name", name);
    e.addProperty("description", name + " for members");
    e.addProperty("status", status);
    e.addProperty("is_reg_close", false);
    e.addProperty("is_reg_full", false);
    e.addProperty("is_free_ticket", false);
    e.addProperty("datetime", start);
    e.addProperty("end_time_timestamp", end);
    e.addProperty("current_datetime", System.currentTimeMillis() / 1000);
    e.addProperty("start_time", startTime(start));
    e.addProperty("call_type", "video");
    return e;
  }

  private static List<JsonObject> eventsOf(StubBackend backend, String member) {
    List<JsonObject> events = new ArrayList<>();
    for (String json : backend.table("meet_events").values()) {
      JsonObject e = JsonParser.parseString(json).getAsJsonObject();
      String invitation = backend.table("meet_event_invitations").get(member + ":" + e.get("id").getAsInt());
      if (invitation != null) {
        e.addProperty("invitation_status", invitation);
        events.add(e);
      }
    }
    events.sort((a, b) -> Long.compare(a.get("datetime").getAsLong(), b.get("datetime").getAsLong()));
    return events;
  }

  /** The member's first event that has not ended; data is empty when there is none. */
  private static StubBackend.Response nextEvent(StubBackend backend, String member) {
    long now = System.currentTimeMillis() / 1000;
    JsonObject data = new JsonObject();
    for (JsonObject e : eventsOf(backend, member)) {
      if (e.get("end_time_timestamp").getAsLong() < now) continue;
      JsonObject m = JsonParser.parseString(backend.table("meet_event_members")
          .getOrDefault(member, "{\"gender\":\"female\",\"monetization\":true,\"free_trial\":false}")).getAsJsonObject();
      m.addProperty("invitation_status", e.remove("invitation_status").getAsString());
      int interested = 0;
      int matches = 0;
      for (Map.Entry<String, String> i : backend.table("meet_event_invitations").entrySet()) {
        if (!i.getKey().endsWith(":" + e.get("id").getAsInt()) || !i.getValue().equals("accepted")) continue;
        interested++;
        String other = backend.table("meet_event_members").getOrDefault(i.getKey().substring(0, i.getKey().lastIndexOf(':')), "{}");
        JsonObject o = JsonParser.parseString(other).getAsJsonObject();
        if (o.has("gender") && m.has("gender") && !o.get("gender").equals(m.get("gender"))) matches++;
      }
      JsonObject activity = new JsonObject();
      activity.add("images", new JsonArray());
      activity.addProperty("interested_count", interested);
      activity.addProperty("interested_display_count", interested + " interested");
      activity.addProperty("matches_count", matches);
      data.add("event", e);
      data.add("member", m);
      data.add("activity_info", activity);
      break;
    }
    return ok(data);
  }

  /** most_relevant: events not yet ended; confirmed: those the member accepted. Pages start at 1. */
  private static StubBackend.Response invitations(StubBackend backend, String member, Map<String, String> q) {
    long now = System.currentTimeMillis() / 1000;
    String listType = q.getOrDefault("list_type", "most_relevant");
    List<JsonObject> matching = new ArrayList<>();
    for (JsonObject e : eventsOf(backend, member)) {
      boolean keep = listType.equals("confirmed")
          ? e.get("invitation_status").getAsString().equals("accepted")
          : e.get("end_time_timestamp").getAsLong() >= now;
      if (keep) matching.add(e);
    }
    int page = Integer.parseInt(q.getOrDefault("page", "1"));
    int limit = Integer.parseInt(q.getOrDefault("limit_per_page", "10"));
    JsonArray events = new JsonArray();
    int from = Math.min((page - 1) * limit, matching.size());
    int to = Math.min(from + limit, matching.size());
    matching.subList(from, to).forEach(events::add);
    JsonObject data = new JsonObject();
    data.add("events", events);
    data.addProperty("page", page);
    data.addProperty("total_count", matching.size());
    data.addProperty("has_more", to < matching.size());
    return ok(data);
  }

  /** The pages' content from "meet_event_details" (lists empty unless set), and the member's passes ("left:total" in "meet_event_passes", 2:3 by default). */
  private static JsonObject detailPage(StubBackend backend, String member) {
    JsonObject data = new JsonObject();
    String[] passes = backend.table("meet_event_passes").getOrDefault(member, "2:3").split(":");
    JsonObject passesJson = new JsonObject();
    passesJson.addProperty("left", Integer.parseInt(passes[0]));
    passesJson.addProperty("total", Integer.parseInt(passes[1]));
    data.add("passes", passesJson);
    data.addProperty("event_url", "");
    for (String list : new String[] {"onboarding_videos", "short_onboarding_videos", "past_glimpse_videos", "faqs"}) {
      data.add(list, new JsonArray());
    }
    backend.table("meet_event_details").forEach((field, json) -> data.add(field, JsonParser.parseString(json)));
    return data;
  }

  private static StubBackend.Response status(StubBackend backend, String member, String eventId) {
    String json = eventId == null ? null : backend.table("meet_events").get(eventId);
    String invitation = backend.table("meet_event_invitations").get(member + ":" + eventId);
    if (json == null || invitation == null) return new StubBackend.Response(404, "{\"error\":\"no such event\"}");
    JsonObject data = new JsonObject();
    data.addProperty("event_id", Integer.parseInt(eventId));
    data.addProperty("status", JsonParser.parseString(json).getAsJsonObject().get("status").getAsString());
    data.addProperty("invitation_status", invitation);
    return ok(data);
  }

  /** interested accepts the invitation, not_interested declines it, join_now marks it joined. */
  private static StubBackend.Response action(StubBackend backend, String member, JsonObject request) {
    String eventId = request.get("event_id").getAsString();
    String key = member + ":" + eventId;
    if (!backend.table("meet_event_invitations").containsKey(key)) {
      return new StubBackend.Response(404, "{\"error\":\"no such event\"}");
    }
    Map<String, String> next = new HashMap<>();
    next.put("interested", "accepted");
    next.put("not_interested", "declined");
    next.put("join_now", "joined");
    String action = request.get("action").getAsString();
    if (next.containsKey(action)) backend.table("meet_event_invitations").put(key, next.get(action));
    backend.table("meet_event_actions").merge(key, request.get("stoppage_type").getAsString() + ":" + action,
        (a, b) -> a + "," + b);
    return ok(new JsonObject());
  }

  private static StubBackend.Response ok(JsonObject data) {
    JsonObject body = new JsonObject();
    body.add("data", data);
    return new StubBackend.Response(200, body.toString());
  }

  private static Map<String, String> query(String query) {
    Map<String, String> q = new HashMap<>();
    if (query == null) return q;
    for (String pair : query.split("&")) {
      int i = pair.indexOf('=');
      if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
    }
    return q;
  }
}
