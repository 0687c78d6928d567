package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The matches endpoints: the onboarding layers a member has seen
 * (POST /api/pages/on-boarding/{memberlogin}/layer?options=..., table "onboarding_layers"), the
 * near-me profiles (GET /api/pages/near-me/{memberlogin}/profiles?lat=&lng=&radius_km=&page=, the
 * profiles of table "profile_locations" (id to "lat,lng") within the radius of the given point or the
 * member's captured location, nearest first, 20 a page), the
 * near-me priming layer (GET /api/pages/near-me/{memberlogin}/priming-layer, shown until a
 * location was captured), location capture (POST /api/location-capture/{memberlogin}, table
 * "member_locations"), and the member's partner preferences and contact filters
 * (GET and PUT /api/preferences/{memberlogin}, ?type=contact_filters for the filters; GET
 * .../validation-rules; POST .../suggestions). Preferences live in table "preferences"
 * (member:type to a JSON object of key to values), rules in "preference_rules" (type:key to a rule)
 * and suggestions in "preference_suggestions" (key:value to the values suggested next to it).
 * A PUT that breaks a rule is answered 400 and changes nothing.
 */
public final class MatchesRoutes {
  public static final String MEMBER = MeetEventRoutes.MEMBER;
  private static final String PARTNER = "partner_preferences";
  private static final String CONTACT = "contact_filters";

  private MatchesRoutes() {
  }

  public static void register(StubBackend backend) {
    seed(backend);
    backend.route("POST", "/api/pages/on-boarding/([^/]+)/layer", (method, path, query, body) -> {
      String options = query(query).get("options");
      if (options == null || options.isEmpty()) return error(400, "options missing");
      backend.table("onboarding_layers").merge(path.group(1), options, (a, b) -> a + "," + b);
      return ok(JsonParser.parseString("true"));
    });
    backend.route("GET", "/api/pages/near-me/([^/]+)/priming-layer", (method, path, query, body) -> {
      JsonObject data = new JsonObject();
      data.addProperty("near_me_priming_layer", !backend.table("member_locations").containsKey(path.group(1)));
      return ok(data);
    });
    backend.route("GET", "/api/pages/near-me/([^/]+)/profiles", (method, path, query, body) -> {
      Map<String, String> q = query(query);
      double[] centre = nearMeCentre(backend, path.group(1), q);
      if (centre == null) return error(400, "no location: pass lat and lng or capture one");
      double radius = q.containsKey("radius_km") ? Double.parseDouble(q.get("radius_km")) : 50;
      int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
      java.util.List<Map.Entry<String, Double>> near = new java.util.ArrayList<>();
      for (Map.Entry<String, String> e : backend.table("profile_locations").entrySet()) {
        if (e.getKey().equals(path.group(1))) continue;
        String[] at = e.getValue().split(",");
        double km = distanceKm(centre[0], centre[1], Double.parseDouble(at[0]), Double.parseDouble(at[1]));
        if (km <= radius) near.add(Map.entry(e.getKey(), km));
      }
      near.sort(Map.Entry.comparingByValue());
      JsonArray profiles = new JsonArray();
      for (int i = (page - 1) * NEAR_ME_PAGE; i < Math.min(near.size(), page * NEAR_ME_PAGE); i++) {
        JsonObject p = new JsonObject();
        p.addProperty("profileid", near.get(i).getKey());
        p.addProperty("distance_km", Math.round(near.get(i).getValue() * 10) / 10.0);
        profiles.add(p);
      }
      JsonObject data = new JsonObject();
      data.add("profiles", profiles);
      data.addProperty("next_page", page * NEAR_ME_PAGE < near.size() ? page + 1 : 0);
      return ok(data);
    });
    backend.route("POST", "/api/location-capture/([^/]+)", (method, path, query, body) -> {
      JsonObject location = JsonParser.parseString(body).getAsJsonObject();
      if (!location.has("latitude") || !location.has("longitude")) return error(400, "latitude and longitude needed");
      backend.table("member_locations").put(path.group(1), location.toString());
      return ok(JsonParser.parseString("true"));
    });
    backend.route("GET", "/api/preferences/([^/]+)", (method, path, query, body) ->
        ok(preferences(backend, path.group(1), type(query))));
    backend.route("PUT", "/api/preferences/([^/]+)", (method, path, query, body) ->
        update(backend, path.group(1), type(query), JsonParser.parseString(body).getAsJsonObject()));
    backend.route("GET", "/api/preferences/([^/]+)/validation-rules", (method, path, query, body) ->
        ok(rules(backend, type(query))));
    backend.route("POST", "/api/preferences/([^/]+)/suggestions", (method, path, query, body) ->
        ok(suggestions(backend, JsonParser.parseString(body).getAsJsonObject())));
  }

  /** MEMBER's partner preferences and contact filters, the rules on them and city suggestions. */
  private static void seed(StubBackend backend) {
    backend.table("preferences").put(MEMBER + ":" + PARTNER,
        "{\"age\":[\"25\",\"32\"],\"height\":[\"60\",\"70\"],\"city\":[\"Mumbai\"]}");
    backend.table("preferences").put(MEMBER + ":" + CONTACT, "{\"age\":[\"21\",\"35\"],\"marital_status\":[\"Never married\"]}");
    backend.table("preference_rules").put(PARTNER + ":age", rule("age", null, 18, 70));
    backend.table("preference_rules").put(PARTNER + ":height", rule("height", null, 53, 84));
    backend.table("preference_rules").put(PARTNER + ":city", rule("city", 3, null, null));
    backend.table("preference_rules").put(CONTACT + ":age", rule("age", null, 18, 70));
    backend.table("preference_rules").put(CONTACT + ":marital_status", rule("marital_status", 2, null, null));
    backend.table("preference_suggestions").put("city:Mumbai", "Thane,Navi Mumbai");
    backend.table("preference_suggestions").put("city:Delhi", "Noida,Gurgaon");
  }

  private static String rule(String key, Integer maxSelections, Integer min, Integer max) {
    JsonObject rule = new JsonObject();
    rule.addProperty("key", key);
    if (maxSelections != null) rule.addProperty("max_selections", maxSelections);
    if (min != null) rule.addProperty("min", min);
    if (max != null) rule.addProperty("max", max);
    return rule.toString();
  }

  private static JsonObject preferences(StubBackend backend, String member, String type) {
    String stored = backend.table("preferences").get(member + ":" + type);
    return stored == null ? new JsonObject() : JsonParser.parseString(stored).getAsJsonObject();
  }

  private static JsonArray rules(StubBackend backend, String type) {
    JsonArray rules = new JsonArray();
    backend.table("preference_rules").forEach((key, rule) -> {
      if (key.startsWith(type + ":")) rules.add(JsonParser.parseString(rule));
    });
    return rules;
  }

  /** Checks every changed key against its rule, then merges the change into the stored values. */
  private static StubBackend.Response update(StubBackend backend, String member, String type, JsonObject request) {
    if (!request.has("preferences")) return error(400, "preferences missing");
    JsonObject change = request.getAsJsonObject("preferences");
    for (Map.Entry<String, JsonElement> entry : change.entrySet()) {
      String rule = backend.table("preference_rules").get(type + ":" + entry.getKey());
      String broken = rule == null ? null : broken(JsonParser.parseString(rule).getAsJsonObject(), entry.getValue().getAsJsonArray());
      if (broken != null) return error(400, entry.getKey() + ": " + broken);
    }
    JsonObject stored = preferences(backend, member, type);
    change.entrySet().forEach(entry -> stored.add(entry.getKey(), entry.getValue()));
    backend.table("preferences").put(member + ":" + type, stored.toString());
    return ok(stored);
  }

  private static String broken(JsonObject rule, JsonArray values) {
    if (rule.has("max_selections") && values.size() > rule.get("max_selections").getAsInt()) {
      return "at most " + rule.get("max_selections").getAsInt() + " values";
    }
    if (rule.has("min") && rule.has("max")) {
      if (values.size() != 2) return "a range needs a low and a high value";
      int low;
      int high;
      try {
        low = Integer.parseInt(values.get(0).getAsString());
        high = Integer.parseInt(values.get(1).getAsString());
      } catch (NumberFormatException e) {
        return "range values must be numbers";
      }
      int min = rule.get("min").getAsInt();
      int max = rule.get("max").getAsInt();
      if (low < min || high > max) return "range must be within " + min + " to " + max;
      if (low > high) return "low end above high end";
    }
    return null;
  }

  /** The values suggested next to each selected value, less those already selected. */
  private static JsonArray suggestions(StubBackend backend, JsonObject request) {
    String key = request.get("key").getAsString();
    JsonArray selected = request.getAsJsonArray("selected_values");
    JsonArray result = new JsonArray();
    for (JsonElement value : selected) {
      String next = backend.table("preference_suggestions").get(key + ":" + value.getAsString());
      if (next == null) continue;
      for (String name : next.split(",")) {
        if (selected.contains(JsonParser.parseString("\"" + name + "\""))) continue;
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("name", name);
        suggestion.addProperty("parent", value.getAsString());
        result.add(suggestion);
      }
    }
    return result;
  }

  private static String type(String query) {
    return CONTACT.equals(query(query).get("type")) ? CONTACT : PARTNER;
  }

  private static StubBackend.Response ok(JsonElement data) {
    JsonObject body = new JsonObject();
    body.add("data", data);
    return new StubBackend.Response(200, body.toString());
  }

  private static StubBackend.Response error(int status, String message) {
    JsonObject body = new JsonObject();
    body.addProperty("error", message);
    return new StubBackend.Response(status, body.toString());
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

  private static final int NEAR_ME_PAGE = 20;

  /** The near-me centre: lat and lng given, else the member's captured location. */
  private static double[] nearMeCentre(StubBackend backend, String member, Map<String, String> q) {
    if (q.containsKey("lat") && q.containsKey("lng") && !q.get("lat").isEmpty() && !q.get("lng").isEmpty()) {
      return new double[] {Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng"))};
    }
    String captured = backend.table("member_locations").get(member);
    if (captured == null) return null;
    JsonObject at = JsonParser.parseString(captured).getAsJsonObject();
    return new double[] {at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble()};
  }

  static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLng = Math.toRadians(lng2 - lng1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }
}
