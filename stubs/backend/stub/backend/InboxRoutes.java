package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The inbox endpoints: GET /api/inbox/{memberlogin}/invitations?type=received|sent|expiring|expired|accepted|deleted|requests
 * lists the member's invitations, and POST /api/inbox/{memberlogin}/invitations/{profileid}/{action}
 * accepts or declines a received invitation or reminds the profile of a sent one that has not
 * expired. Invitations live in table "inbox_invitations" (member:profileid to invitation JSON: name,
 * direction received/sent, status pending/accepted/declined, expiring_state, days_remaining,
 * reminders).
 */
public final class InboxRoutes {
  private InboxRoutes() {
  }

  public static void register(StubBackend backend) {
    seed(backend, MeetEventRoutes.MEMBER);
    backend.route("GET", "/api/inbox/([^/]+)/invitations", (method, path, query, body) ->
        list(backend, path.group(1), type(query)));
    backend.route("POST", "/api/inbox/([^/]+)/invitations/([^/]+)/([a-z]+)", (method, path, query, body) ->
        act(backend, path.group(1), path.group(2), path.group(3)));
  }

  /** Three invitations received by the member, one sent that expires in two days, one expired. */
  private static void seed(StubBackend backend, String member) {
    put(backend, member, invitation("ZAL2001", "Asha", "received", "not_expiring", 9));
    put(backend, member, invitation("ZAL2002", "Bina", "received", "not_expiring", 9));
    put(backend, member, invitation("ZAL2003", "Chitra", "received", "expiring_soon", 2));
    put(backend, member, invitation("ZAL2004", "Dipika", "sent", "expiring_soon", 2));
    put(backend, member, invitation("ZAL2005", "Esha", "sent", "expired", 0));
  }

  public static JsonObject invitation(String profileId, String name, String direction, String expiring, int days) {
    JsonObject i = new JsonObject();
    i.addProperty("profileid", profileId);
    i.addProperty("name", name);
    i.addProperty("direction", direction);
    i.addProperty("status", "pending");
    i.addProperty("expiring_state", expiring);
    i.addProperty("days_remaining", days);
    i.addProperty("reminders", 0);
    return i;
  }

  public static void put(StubBackend backend, String member, JsonObject invitation) {
    backend.table("inbox_invitations").put(member + ":" + invitation.get("profileid").getAsString(), invitation.toString());
  }

  private static String type(String query) {
    if (query != null) {
      for (String pair : query.split("&")) {
        if (pair.startsWith("type=")) return pair.substring(5);
      }
    }
    return "received";
  }

  /** received and sent: pending invitations of that direction; expiring and expired: sent ones by expiry. */
  private static StubBackend.Response list(StubBackend backend, String member, String type) {
    JsonArray data = new JsonArray();
    for (Map.Entry<String, String> e : backend.table("inbox_invitations").entrySet()) {
      if (!e.getKey().startsWith(member + ":")) continue;
      JsonObject i = JsonParser.parseString(e.getValue()).getAsJsonObject();
      String direction = i.get("direction").getAsString();
      String expiring = i.get("expiring_state").getAsString();
      boolean pending = i.get("status").getAsString().equals("pending");
      boolean keep;
      switch (type) {
        case "received": keep = pending && direction.equals("received"); break;
        case "sent": keep = pending && direction.equals("sent"); break;
        case "expiring": keep = pending && direction.equals("sent") && !expiring.equals("expired") && !expiring.equals("not_expiring"); break;
        case "expired": keep = direction.equals("sent") && expiring.equals("expired"); break;
        case "accepted": keep = i.get("status").getAsString().equals("accepted"); break;
        case "deleted": keep = i.get("status").getAsString().equals("declined"); break;
        case "requests": keep = false; break;
        default: return new StubBackend.Response(400, "{\"error\":\"unknown type\"}");
      }
      if (keep) data.add(i);
    }
    JsonObject out = new JsonObject();
    out.add("data", data);
    return new StubBackend.Response(200, out.toString());
  }

  /** accept/decline: a pending received invitation; remind: a pending sent one that has not expired. */
  private static StubBackend.Response act(StubBackend backend, String member, String profileId, String action) {
    String key = member + ":" + profileId;
    String json = backend.table("inbox_invitations").get(key);
    if (json == null) return new StubBackend.Response(404, "{\"error\":\"no such invitation\"}");
    JsonObject i = JsonParser.parseString(json).getAsJsonObject();
    boolean pending = i.get("status").getAsString().equals("pending");
    String direction = i.get("direction").getAsString();
    switch (action) {
      case "accept":
      case "decline":
        if (!pending || !direction.equals("received")) return conflict();
        i.addProperty("status", action.equals("accept") ? "accepted" : "declined");
        break;
      case "remind":
        if (!pending || !direction.equals("sent") || i.get("expiring_state").getAsString().equals("expired")) return conflict();
        i.addProperty("reminders", i.get("reminders").getAsInt() + 1);
        break;
      default:
        return new StubBackend.Response(400, "{\"error\":\"unknown action\"}");
    }
    backend.table("inbox_invitations").put(key, i.toString());
    JsonObject out = new JsonObject();
    out.add("data", i);
    return new StubBackend.Response(200, out.toString());
  }

  private static StubBackend.Response conflict() {
    return new StubBackend.Response(409, "{\"error\":\"invitation cannot take this action\"}");
  }
}
