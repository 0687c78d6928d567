package stub.backend;

import com.google.gson.JsonObject;

/**
 * Photo requests (/api/photo-request/{member}/{id}): the member asks a profile without a visible
 * photo to add one. Requests sent live in table "photo_requests" (member:id to source); the
 * requests a member has left in "photo_request_balance" (member to count, FREE_REQUESTS at first).
 * A second request to the same profile is refused, and so is one with no balance left.
 */
public final class PhotoRequestRoutes {
  /** Photo requests a member may send before the balance runs out. */
  public static final int FREE_REQUESTS = 5;

  private PhotoRequestRoutes() {
  }

  public static void register(StubBackend backend) {
    backend.route("POST", "/api/photo-request/([^/]+)/([^/]+)", (m, path, query, body) ->
        request(backend, path.group(1), path.group(2), query));
  }

  private static StubBackend.Response request(StubBackend backend, String member, String id, String query) {
    String key = member + ":" + id;
    if (backend.table("photo_requests").containsKey(key)) {
      return error(409, "", "You have already asked for a photo", "photo_request_already_sent");
    }
    int left = Integer.parseInt(backend.table("photo_request_balance").getOrDefault(member, String.valueOf(FREE_REQUESTS)));
    if (left <= 0) {
      return error(403, "Upgrade to request photos", "You have used all your photo requests.", "insufficient_balance");
    }
    backend.table("photo_request_balance").put(member, String.valueOf(left - 1));
    backend.table("photo_requests").put(key, query == null ? "" : query);
    JsonObject data = new JsonObject();
    data.addProperty("profile_id", id);
    data.addProperty("requests_left", left - 1);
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
