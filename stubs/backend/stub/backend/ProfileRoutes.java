package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The profile endpoints (/api/profiles/{memberlogin}/{profileid}?decorator=...): one profile as a
 * screen shows it, with the member's contact status from SwipeRoutes' "swipe_status" (unless the
 * profile names its own). Profiles live in table "profiles" (id to profile JSON), which SwipeRoutes reads
 * and seeds too (SH101 to SH105); each fetch is counted
 * in "profile_views" (member:profile to count), as the server counts a profile view.
 *
 * <p>Mobile number verification (/api/number-verification/{memberlogin}/...): submitting a number
 * opens a verification in "phone_verifications" (token to JSON with the number and the PIN that
 * the SMS would carry); the PIN can be sent again up to three times; the right PIN moves the
 * number to "verified_mobiles" (member to number). /api/rog/{memberlogin}/overview names the
 * phone-verification stop page until the member's number is verified.
 *
 * <p>Profile lists (/api/profiles/{memberlogin}/list/{type}?page=N, /matches, /near-me, /lists,
 * /by-ids): a list is table "profile_lists" (member:type to comma-separated ids), served in pages
 * of PAGE_SIZE, with a paginator (next_page 0 on the last page) and the count. Matches keep only
 * profiles marked "preferred" while the member's switch in "most_preferred" (member to Y/N) is Y, and
 * carry their search key (member:matches:switch), with which refine opens;
 * POST /most-preferred sets it. Near-me lists the profiles whose "city" is the given location; when
 * location is the app's flag ("true" for the device's fix, "false" for a picked place) with lat and
 * long, those of "profile_locations" (id to "lat,lng") within 50 km. Its near_me_location names the place
 * picked, kept in "near_me_places" (member to place) until a device fix replaces it, else the location's
 * city, else (for the flag) the city of the located profile nearest lat and long.
 * DELETE /cache counts the clears in "member_cache_clears". POST /api/batch/{memberlogin} answers
 * keyed sub-requests (profile by id; whether the profile filtered the member out, from
 * "filtered_out", profile:member to Y).
 */
public final class ProfileRoutes {
  private ProfileRoutes() {
  }

  public static void register(StubBackend backend) {
    seed(backend);
    registerNumberVerification(backend);
    registerLists(backend);
    backend.route("GET", "/api/profiles/([^/]+)/([^/]+)", (method, path, query, body) -> {
      String json = backend.table("profiles").get(path.group(2));
      if (json == null) return new StubBackend.Response(404, "{\"error\":\"no such profile\"}");
      backend.table("profile_views").merge(path.group(1) + ":" + path.group(2), "1",
          (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
      // The member's contact status with the profile is the one that the relationship actions
      // (SwipeRoutes) keep, unless the stored profile names its own.
      JsonObject profile = JsonParser.parseString(json).getAsJsonObject();
      if (!profile.has("relationship_actions")) {
        JsonObject actions = new JsonObject();
        actions.addProperty("contact_status",
            backend.table("swipe_status").getOrDefault(path.group(1) + ":" + path.group(2), "not_contacted"));
        profile.add("relationship_actions", actions);
      }
      JsonObject answer = new JsonObject();
      answer.add("data", profile);
      return new StubBackend.Response(200, answer.toString());
    });
  }

  public static final int PAGE_SIZE = 3;

  private static void registerLists(StubBackend backend) {
    backend.route("GET", "/api/profiles/([^/]+)/list/([^/]+)", (method, path, query, body) ->
        ok(page(backend, ids(backend, path.group(1), path.group(2)), intParam(query, "page", 1))));
    backend.route("GET", "/api/onboarding/([^/]+)/bulk-interest", (method, path, query, body) ->
        ok(page(backend, ids(backend, path.group(1), "bulk_interest"), intParam(query, "page", 1))));
    backend.route("GET", "/api/profiles/([^/]+)/matches", (method, path, query, body) -> {
      String member = path.group(1);
      String switchValue = backend.table("most_preferred").getOrDefault(member, "N");
      List<String> ids = ids(backend, member, "matches");
      if ("Y".equals(switchValue)) ids.removeIf(id -> !profileJson(backend, id).has("preferred"));
      JsonObject page = page(backend, ids, intParam(query, "page", 1));
      page.addProperty("most_preference_switch", switchValue);
      page.addProperty("search_key", member + ":matches:" + switchValue);
      List<String> featured = ids(backend, member, "featured");
      if (!featured.isEmpty()) page.add("featured", page(backend, featured, 1).get("profiles"));
      return ok(page);
    });
    backend.route("GET", "/api/profiles/([^/]+)/near-me", (method, path, query, body) -> {
      String location = param(query, "location");
      String lat = param(query, "lat");
      String lng = param(query, "long");
      List<String> ids = new ArrayList<>(new TreeSet<>(backend.table("profiles").keySet()));
      ids.removeIf(id -> {
        if (("true".equals(location) || "false".equals(location)) && lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty()) {
          String[] at = backend.table("profile_locations").getOrDefault(id, "").split(",");
          return at.length < 2 || MatchesRoutes.distanceKm(Double.parseDouble(lat), Double.parseDouble(lng),
              Double.parseDouble(at[0]), Double.parseDouble(at[1])) > 50;
        }
        JsonObject p = profileJson(backend, id);
        return location == null || !p.has("city") || !p.get("city").getAsString().equalsIgnoreCase(location);
      });
      JsonObject page = page(backend, ids, intParam(query, "page", 1));
      JsonObject near = new JsonObject();
      String place = param(query, "place");
      if (place != null && !place.isEmpty()) backend.table("near_me_places").put(path.group(1), place);
      else if ("true".equals(location)) backend.table("near_me_places").remove(path.group(1));
      else place = backend.table("near_me_places").get(path.group(1));
      near.addProperty("locality", place != null && !place.isEmpty() ? place : locality(backend, location, lat, lng));
      near.addProperty("type", place == null || place.isEmpty() ? "auto" : "manual");
      page.add("near_me_location", near);
      return ok(page);
    });
    backend.route("GET", "/api/profiles/([^/]+)/lists", (method, path, query, body) -> {
      JsonObject lists = new JsonObject();
      String types = param(query, "types");
      if (types != null) {
        for (String type : types.split(",")) lists.add(type, page(backend, ids(backend, path.group(1), type), 1));
      }
      return ok(lists);
    });
    backend.route("GET", "/api/profiles/([^/]+)/by-ids", (method, path, query, body) -> ok(byIds(backend, param(query, "ids"))));
    backend.route("DELETE", "/api/profiles/([^/]+)/cache", (method, path, query, body) -> {
      backend.table("member_cache_clears").merge(path.group(1), "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
      return ok(new JsonObject());
    });
    backend.route("POST", "/api/profiles/([^/]+)/most-preferred", (method, path, query, body) -> {
      String value = JsonParser.parseString(body).getAsJsonObject().get("most_preferred").getAsString();
      backend.table("most_preferred").put(path.group(1), "Y".equals(value) ? "Y" : "N");
      return ok(new JsonObject());
    });
    backend.route("POST", "/api/batch/([^/]+)", (method, path, query, body) -> {
      String member = path.group(1);
      JsonObject answers = new JsonObject();
      for (Map.Entry<String, JsonElement> request : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
        String subPath = request.getValue().getAsJsonObject().get("path").getAsString();
        Matcher byIds = Pattern.compile("/api/profiles/[^/?]+\\?ids=([^&]+).*").matcher(subPath);
        Matcher filtered = Pattern.compile("/api/chat/[^/]+/filtered-out/([^/?]+)").matcher(subPath);
        if (byIds.matches()) {
          answers.add(request.getKey(), byIds(backend, byIds.group(1)));
        } else if (filtered.matches()) {
          JsonObject item = new JsonObject();
          item.addProperty("receiver_filtered_out",
              "Y".equals(backend.table("filtered_out").get(filtered.group(1) + ":" + member)));
          JsonArray items = new JsonArray();
          items.add(item);
          JsonObject answer = new JsonObject();
          answer.add("data", items);
          answers.add(request.getKey(), answer);
        } else {
          return error(400, "Unknown batch request " + subPath, "bad_batch");
        }
      }
      return ok(answers);
    });
  }

  /** The member's list of that type, in order; empty when none. */
  private static List<String> ids(StubBackend backend, String member, String type) {
    String ids = backend.table("profile_lists").get(member + ":" + type);
    List<String> list = new ArrayList<>();
    if (ids != null && !ids.isEmpty()) list.addAll(Arrays.asList(ids.split(",")));
    list.removeIf(id -> !backend.table("profiles").containsKey(id));
    return list;
  }

  /** The place near-me names: LOCATION when it is a city, else for the app's flag the city of the located profile nearest LAT, LNG. */
  private static String locality(StubBackend backend, String location, String lat, String lng) {
    if (!"true".equals(location) && !"false".equals(location)) return location;
    if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty()) return null;
    String city = null;
    double nearest = Double.MAX_VALUE;
    for (Map.Entry<String, String> e : backend.table("profile_locations").entrySet()) {
      String[] at = e.getValue().split(",");
      double km = MatchesRoutes.distanceKm(Double.parseDouble(lat), Double.parseDouble(lng), Double.parseDouble(at[0]), Double.parseDouble(at[1]));
      JsonObject p = backend.table("profiles").containsKey(e.getKey()) ? profileJson(backend, e.getKey()) : null;
      if (p != null && p.has("city") && km < nearest) {
        nearest = km;
        city = p.get("city").getAsString();
      }
    }
    return city;
  }

  private static JsonObject profileJson(StubBackend backend, String id) {
    return JsonParser.parseString(backend.table("profiles").get(id)).getAsJsonObject();
  }

  private static JsonObject page(StubBackend backend, List<String> ids, int page) {
    int from = Math.min((page - 1) * PAGE_SIZE, ids.size());
    int to = Math.min(from + PAGE_SIZE, ids.size());
    JsonArray profiles = new JsonArray();
    for (String id : ids.subList(from, to)) profiles.add(profileJson(backend, id));
    JsonObject paginator = new JsonObject();
    paginator.addProperty("current_page", page);
    paginator.addProperty("next_page", to < ids.size() ? page + 1 : 0);
    paginator.addProperty("total_count", ids.size());
    JsonObject search = new JsonObject();
    search.addProperty("count", ids.size());
    JsonObject answer = new JsonObject();
    answer.add("profiles", profiles);
    answer.add("paginator", paginator);
    answer.add("search", search);
    return answer;
  }

  private static JsonObject byIds(StubBackend backend, String ids) {
    JsonObject found = new JsonObject();
    if (ids != null) {
      for (String id : ids.split(",")) {
        if (backend.table("profiles").containsKey(id)) found.add(id, profileJson(backend, id));
      }
    }
    JsonObject answer = new JsonObject();
    answer.add("data", found);
    return answer;
  }

  private static String param(String query, String name) {
    if (query == null) return null;
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0 && pair.substring(0, eq).equals(name)) {
        return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      }
    }
    return null;
  }

  private static int intParam(String query, String name, int fallback) {
    String value = param(query, name);
    return value == null ? fallback : Integer.parseInt(value);
  }

  private static final SecureRandom RANDOM = new SecureRandom();

  private static void registerNumberVerification(StubBackend backend) {
    backend.route("POST", "/api/number-verification/([^/]+)/number", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String mobile = request.has("mobile") ? request.get("mobile").getAsString() : "";
      if (!mobile.matches("[0-9]{10}")) return error(400, "Please enter a valid mobile number", "invalid_mobile");
      // The request carries the session's abc token, under which the verification is kept; a
      // request without one gets a new token.
      String abc = request.has("abc") ? request.get("abc").getAsString() : "";
      String token = abc.isEmpty() ? "abc-" + path.group(1) + "-" + System.nanoTime() : abc;
      JsonObject pending = new JsonObject();
      pending.addProperty("member", path.group(1));
      pending.addProperty("mobile", mobile);
      pending.addProperty("otp", newPin());
      pending.addProperty("sends", 1);
      backend.table("phone_verifications").put(token, pending.toString());
      JsonObject data = new JsonObject();
      data.addProperty("abc", token);
      return ok(data);
    });
    backend.route("POST", "/api/number-verification/([^/]+)/otp", (method, path, query, body) -> {
      String token = JsonParser.parseString(body).getAsJsonObject().get("abc").getAsString();
      JsonObject pending = pending(backend, path.group(1), token);
      if (pending == null) return error(404, "No verification in progress", "no_verification");
      if (pending.get("sends").getAsInt() >= 3) return error(429, "Too many PIN requests, try later", "otp_limit");
      pending.addProperty("otp", newPin());
      pending.addProperty("sends", pending.get("sends").getAsInt() + 1);
      backend.table("phone_verifications").put(token, pending.toString());
      return ok(new JsonObject());
    });
    backend.route("POST", "/api/number-verification/([^/]+)/otp/verify", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject();
      String token = request.get("abc").getAsString();
      JsonObject pending = pending(backend, path.group(1), token);
      if (pending == null) return error(404, "No verification in progress", "no_verification");
      if (!pending.get("otp").getAsString().equals(request.get("otp").getAsString())) {
        return error(400, "Incorrect PIN", "otp_mismatch");
      }
      backend.table("phone_verifications").remove(token);
      backend.table("verified_mobiles").put(path.group(1), pending.get("mobile").getAsString());
      return ok(new JsonObject());
    });
    backend.route("GET", "/api/rog/([^/]+)/overview", (method, path, query, body) -> {
      JsonObject overview = new JsonObject();
      if (!backend.table("verified_mobiles").containsKey(path.group(1))) {
        overview.addProperty("stop_page", "phone-verification");
      }
      JsonObject data = new JsonObject();
      data.add("rog_overview_data", overview);
      return ok(data);
    });
  }

  private static JsonObject pending(StubBackend backend, String member, String token) {
    String json = backend.table("phone_verifications").get(token);
    if (json == null) return null;
    JsonObject pending = JsonParser.parseString(json).getAsJsonObject();
    return pending.get("member").getAsString().equals(member) ? pending : null;
  }

  private static String newPin() {
    return String.format("%04d", RANDOM.nextInt(10000));
  }

  private static StubBackend.Response ok(JsonObject data) {
    JsonObject answer = new JsonObject();
    answer.add("data", data);
    return new StubBackend.Response(200, answer.toString());
  }

  private static StubBackend.Response error(int status, String message, String shortcode) {
    JsonObject error = new JsonObject();
    error.addProperty("message", message);
    error.addProperty("message_shortcode", shortcode);
    JsonObject answer = new JsonObject();
    answer.add("error", error);
    return new StubBackend.Response(status, answer.toString());
  }

  private static void seed(StubBackend backend) {
    String[][] matches = {{"SH110", "Asha", "Pune", "Y"}, {"SH111", "Neha", "Mumbai", "N"}, {"SH112", "Divya", "Pune", "N"},
        {"SH113", "Isha", "Delhi", "Y"}, {"SH114", "Sana", "Pune", "N"}};
    StringBuilder ids = new StringBuilder();
    for (String[] m : matches) {
      JsonObject p = profile(m[0], m[1], "female");
      p.addProperty("city", m[2]);
      if ("Y".equals(m[3])) p.addProperty("preferred", true);
      backend.table("profiles").put(m[0], p.toString());
      ids.append(ids.length() == 0 ? "" : ",").append(m[0]);
    }
    backend.table("profile_lists").put(MeetEventRoutes.MEMBER + ":matches", ids.toString());
  }

  public static JsonObject profile(String id, String name, String gender) {
    JsonObject p = new JsonObject();
    p.addProperty("id", id);
    p.addProperty("display_name", name);
    p.addProperty("gender", gender);
    JsonObject basic = new JsonObject();
    basic.addProperty("display_name", name);
    basic.addProperty("gender", gender);
    p.add("basic", basic);
    JsonObject account = new JsonObject();
    account.addProperty("memberlogin", id);
    p.add("account", account);
    return p;
  }
}
