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
}
