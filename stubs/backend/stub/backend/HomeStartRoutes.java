package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;

/**
 * The home screen's start: the login update (/api/login/update: the "login_update" fields, and the
 * session's member's facts, "member_info", from RegistrationRoutes' "sessions" and "member_facts"), the home counts, the post-login
 * onboarding check, the member's shortlists (listed and created), the error short codes by version,
 * the banner profiles, the banner prompt's offer, the lookup lists by version, the session tracker (/api/falcon/track), the
 * push-token and notification-setting reports, the photo gamification setting, the post-launch
 * setup, the app listing and the matches lists' promo banners (POST /api/promotions/banners: the
 * member's rows of "promo_banners", member:id to banner JSON, none unless set). Tables:
 * "login_update" (field to JSON value), "home_counts" (member to counts JSON), "shortlists" (list id to list JSON), "home_reports" (report kind to its last body),
 * "banner_profiles" (member to banner JSON), "religion_lookup" (key to name), "photo_gamification"
 * (member to "false" when off), and "post_login_onboarding", "banner_prompts", "post_launch"
 * (member, or "default", to the answer's JSON).
 */
public final class HomeStartRoutes {
  private HomeStartRoutes() {
  }

  /** The version of the error short codes and of the lookup lists that the server has. */
  static final String ERROR_CODES_VERSION = "3";
  static final int LOOKUP_VERSION = 2;

  public static void register(StubBackend backend) {
    seed(backend);
    backend.route("POST", "/api/login/update", (method, path, query, body) -> {
      JsonObject data = new JsonObject();
      backend.table("login_update").forEach((field, json) -> data.add(field, JsonParser.parseString(json)));
      JsonObject facts = RegistrationRoutes.memberInfo(backend, backend.table("sessions").get(String.valueOf(backend.header("X-Access-Token"))));
      if (facts != null) data.add("member_info", facts);
      return ok(data);
    });
    backend.route("GET", "/api/home/([^/]+)/counts", (method, path, query, body) -> {
      String counts = backend.table("home_counts").get(path.group(1));
      return counts == null ? new StubBackend.Response(404, "{\"error\":\"no such member\"}") : ok(JsonParser.parseString(counts));
    });
    backend.route("GET", "/api/onboarding/([^/]+)/post-login", (method, path, query, body) ->
        ok(forMember(backend, "post_login_onboarding", path.group(1))));
    backend.route("GET", "/api/shortlist/([^/]+)/lists", (method, path, query, body) -> {
      JsonArray lists = new JsonArray();
      backend.table("shortlists").values().forEach(json -> lists.add(JsonParser.parseString(json)));
      JsonObject data = new JsonObject();
      data.add("lists", lists);
      return ok(data);
    });
    backend.route("POST", "/api/shortlist/([^/]+)/lists", (method, path, query, body) -> {
      JsonObject request = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
      String id = UUID.randomUUID().toString();
      JsonObject list = new JsonObject();
      list.addProperty("listid", id);
      list.addProperty("list_name", request.get("list_name").getAsString());
      backend.table("shortlists").put(id, list.toString());
      JsonObject created = new JsonObject();
      created.addProperty("id", id);
      created.addProperty("list_name", request.get("list_name").getAsString());
      return ok(created);
    });
    backend.route("GET", "/api/error-short-codes", (method, path, query, body) -> {
      JsonObject data = new JsonObject();
      data.addProperty("version", ERROR_CODES_VERSION);
      JsonObject feed = new JsonObject();
      // A device that has the server's version gets no codes.
      if (query == null || !("&" + query + "&").contains("&version=" + ERROR_CODES_VERSION + "&")) {
        feed.add("LIMIT_REACHED", message("Limit reached", "You have used all your connects for today."));
        feed.add("SESSION_EXPIRED", message("Session expired", "Please log in again."));
      }
      data.add("message_feed", feed);
      return ok(data);
    });
    backend.route("GET", "/api/pages/([^/]+)/banner-profiles", (method, path, query, body) -> {
      JsonArray pages = new JsonArray();
      backend.table("banner_profiles").values().forEach(json -> pages.add(JsonParser.parseString(json)));
      return ok(pages);
    });
    backend.route("GET", "/api/promotions/([^/]+)/banner-prompt", (method, path, query, body) ->
        ok(forMember(backend, "banner_prompts", path.group(1))));
    backend.route("GET", "/api/lookup", (method, path, query, body) -> {
      JsonObject data = new JsonObject();
      data.addProperty("version", LOOKUP_VERSION);
      JsonObject lookups = new JsonObject();
      JsonObject religion = new JsonObject();
      backend.table("religion_lookup").forEach(religion::addProperty);
      lookups.add("religion", religion);
      data.add("lookups", lookups);
      return ok(data);
    });
    backend.route("POST", "/api/falcon/track", (method, path, query, body) -> {
      JsonObject data = new JsonObject();
      for (Map.Entry<String, JsonElement> request : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
        backend.table("home_reports").put(request.getKey(), request.getValue().toString());
        JsonObject status = new JsonObject();
        status.addProperty("action_status", true);
        data.add(request.getKey(), status);
      }
      return ok(data);
    });
    backend.route("POST", "/api/(device-token|notification-state|app-listing)", (method, path, query, body) -> {
      backend.table("home_reports").put(path.group(1), body);
      JsonObject data = new JsonObject();
      data.addProperty("status", "success");
      return new StubBackend.Response(200, data.toString());
    });
    backend.route("GET", "/api/gamification/([^/]+)/photo", (method, path, query, body) -> {
      JsonObject data = new JsonObject();
      data.addProperty("enabled", !"false".equals(backend.table("photo_gamification").get(path.group(1))));
      return ok(data);
    });
    backend.route("GET", "/api/post-launch/([^/]+)", (method, path, query, body) ->
        ok(forMember(backend, "post_launch", path.group(1))));
    backend.route("POST", "/api/promotions/banners", (method, path, query, body) -> {
      String member = JsonParser.parseString(body).getAsJsonObject().get("memberLogin").getAsString();
      JsonArray banners = new JsonArray();
      backend.table("promo_banners").forEach((key, json) -> {
        if (key.startsWith(member + ":")) banners.add(JsonParser.parseString(json));
      });
      return new StubBackend.Response(200, banners.toString());
    });
  }

  /**
   * A login update that renews nothing and offers a promotion; member "SH99999" (a free man in Pune)
   * has counts, "SH88888" is a paying woman; two
   * banner profiles; the default ("default") post-login check, banner offer and post-launch nudge,
   * which a member's own row replaces; photo gamification on unless a member's row says "false".
   */
  private static void seed(StubBackend backend) {
    backend.table("religion_lookup").put("hindu", "Hindu");
    backend.table("religion_lookup").put("buddhist", "Buddhist");
    backend.table("banner_profiles").put("SH12345", bannerProfile("SH12345", "Priya").toString());
    backend.table("banner_profiles").put("SH67890", bannerProfile("SH67890", "Asha").toString());
    backend.table("post_login_onboarding").put(DEFAULT, "{\"login\":true,\"trigger_type\":\"weeklyTrigger\"}");
    backend.table("banner_prompts").put(DEFAULT,
        "{\"offer_code\":\"HOME30\",\"offer_details\":[{\"type\":\"discount\",\"value\":\"30\"}]}");
    backend.table("post_launch").put(DEFAULT, "{\"matches_onboarding_nudges\":{\"thirdNudgeContent\":"
        + "{\"title\":\"Add a photo\",\"description\":\"Members with photos get more responses\"}}}");
    backend.table("login_update").put("update_available", "\"false\"");
    backend.table("login_update").put("is_renew_membership", "false");
    backend.table("login_update").put("promotional_data", "{\"show_promo\":\"Y\"}");
    backend.table("member_facts").put("SH99999", "{\"premium_status\":\"false\",\"membership_type\":\"Free\",\"gender\":\"Male\",\"nearest_city\":\"Pune\"}");
    backend.table("member_facts").put("SH88888", "{\"premium_status\":\"true\",\"membership_type\":\"Gold\",\"gender\":\"Female\",\"nearest_city\":\"Mumbai\"}");
    backend.table("home_counts").put("SH99999",
        "{\"chat_new_count\":3,\"missed_zalvara_meet\":1,\"missed_zalvara_meet_voice\":0,"
            + "\"daily_recommendations\":7,\"preferred_count\":12}");
  }

  private static final String DEFAULT = "default";

  /** The member's row of [table], else its default row. */
  private static JsonElement forMember(StubBackend backend, String table, String member) {
    String json = backend.table(table).get(member);
    return JsonParser.parseString(json != null ? json : backend.table(table).get(DEFAULT));
  }

  private static JsonObject message(String header, String text) {
    JsonObject message = new JsonObject();
    message.addProperty("header", header);
    message.addProperty("message", text);
    JsonObject feed = new JsonObject();
    feed.add("default", message);
    return feed;
  }

  private static JsonObject bannerProfile(String memberLogin, String name) {
    JsonObject page = new JsonObject();
    JsonObject details = new JsonObject();
    details.addProperty("banner_type", "recent_visitor");
    page.add("banner_details", details);
    JsonObject account = new JsonObject();
    account.addProperty("memberlogin", memberLogin);
    page.add("account", account);
    JsonObject basic = new JsonObject();
    basic.addProperty("display_name", name);
    basic.addProperty("gender", "Female");
    page.add("basic", basic);
    JsonObject photo = new JsonObject();
    photo.addProperty("domain_name", "https://img.example/");
    photo.addProperty("medium", memberLogin + ".webp");
    JsonArray photos = new JsonArray();
    photos.add(photo);
    JsonObject photoDetails = new JsonObject();
    photoDetails.addProperty("status", "show");
    photoDetails.add("photos", photos);
    page.add("photo_details", photoDetails);
    return page;
  }

  private static StubBackend.Response ok(JsonElement data) {
    JsonObject body = new JsonObject();
    body.add("data", data);
    return new StubBackend.Response(200, body.toString());
  }
}
