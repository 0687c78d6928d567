package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The endpoints of the logged-out start and of registration's photo step. Each login's session
 * is kept in "sessions" (token to memberlogin, which the login update reads) and carries the
 * member's own facts from "member_facts" (memberlogin to the facts' JSON: premium_status,
 * membership_type, gender, posted_by, photograph_status, image_path, display_name,
 * profile_activated, nearest_city) as "member_info" when that table has the member:
 * <ul>
 *   <li>POST /api/login (form: username, password, type): an email listed in table
 *   "google_members" (email to memberlogin) answers status "login" with that member's session;
 *   one listed in "deactivated_members" answers "deactivated"; any other email answers
 *   "register" with a new reference, kept in "google_registrations" (reference to email).</li>
 *   <li>POST /api/login (form: type "token", username the member, password the access token):
 *   "login" with the session when table "access_tokens" (token to memberlogin) holds the token for
 *   that member, else "error".</li>
 *   <li>POST /api/login (form: type "password", username an email or mobile, password): "login"
 *   with the session when table "member_contacts" (email or mobile to memberlogin) names the member
 *   and "passwords" (memberlogin to password) holds the password, else "error".</li>
 *   <li>POST /api/registration/experiments (form: reg_logger, session_id, bucket): the bucket is
 *   kept in "reg_experiments" (reg_logger to bucket); 400 without reg_logger.</li>
 *   <li>POST /api/registration/rog-overview (form: reg_logger, ...): the registration is kept in
 *   "registrations" (reg_logger to its JSON, the form merged in) and the answer names its stored
 *   "stop_page" (none when it has none);
 *   400 without reg_logger.</li>
 *   <li>POST /api/photo/upload (multipart: photo, flow): the photo's size and flow are kept in
 *   "photos" (id to "flow:bytes"); an empty body gets 400.</li>
 *   <li>GET /api/registration/page2-1: registration page 2.1's fields with their options; the
 *   district and caste fields are not asked. POST /api/registration/page2-1 (form: field name to
 *   option key) keeps the answers in "page2x1" (field to key).</li>
 *   <li>POST /api/registration/account (form: signup_type, username: an email or mobile, password,
 *   details): a new member with an access token and a reg logger; the account is kept in
 *   "reg_accounts" (reg_logger to its JSON), the token in "access_tokens", the email or mobile in
 *   "member_contacts" and the password in "passwords"; 400 without username or password.</li>
 *   <li>POST /api/registration/submit (form: reg_logger): the registration's answer, its status,
 *   next page and family-detail flag from "registration_outcomes" (email or mobile to JSON with
 *   "status", "next_page", "show_family_detail"; green when none), kept in its "reg_accounts" row;
 *   404 for an unknown reg_logger.</li>
 * </ul>
 */
public final class RegistrationRoutes {

    private RegistrationRoutes() {
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void register(StubBackend backend) {
        backend.route("POST", "/api/login", (method, path, query, body) -> {
            Map<String, String> form = form(body);
            if ("token".equals(form.get("type"))) {
                return tokenLogin(backend, form);
            }
            if ("password".equals(form.get("type"))) {
                return passwordLogin(backend, form);
            }
            String email = form.getOrDefault("username", "");
            JsonObject answer = new JsonObject();
            String member = backend.table("google_members").get(email);
            if (backend.table("deactivated_members").containsKey(email)) {
                answer.addProperty("status", "deactivated");
                answer.addProperty("title", "ACCOUNT DEACTIVATED");
                answer.addProperty("message", "This profile has been deactivated.");
            } else if (member != null) {
                answer.addProperty("status", "login");
                answer.add("auth_data", session(backend, member, "token-" + member));
            } else {
                String reference = "GREG" + (backend.table("google_registrations").size() + 1);
                backend.table("google_registrations").put(reference, email);
                answer.addProperty("status", "register");
                answer.addProperty("reference", reference);
            }
            return new StubBackend.Response(200, answer.toString());
        });
        backend.route("POST", "/api/registration/rog-overview", (method, path, query, body) -> {
            Map<String, String> form = form(body);
            String logger = form.get("reg_logger");
            if (logger == null) {
                return new StubBackend.Response(400, "{\"error\":\"reg_logger missing\"}");
            }
            JsonObject registration = JsonParser.parseString(backend.table("registrations").getOrDefault(logger, "{}")).getAsJsonObject();
            form.forEach(registration::addProperty);
            backend.table("registrations").put(logger, registration.toString());
            JsonObject overview = new JsonObject();
            if (registration.has("stop_page")) overview.add("stop_page", registration.get("stop_page"));
            JsonObject answer = new JsonObject();
            answer.add("rog_overview_data", overview);
            return new StubBackend.Response(200, answer.toString());
        });
        backend.route("POST", "/api/photo/upload", (method, path, query, body) -> {
            if (body == null || body.isEmpty()) {
                return new StubBackend.Response(400, "{\"error\":\"no photo\"}");
            }
            String flow = body.contains("reg_flow") ? "reg_flow" : "other";
            String id = "PH" + (backend.table("photos").size() + 1);
            backend.table("photos").put(id, flow + ":" + body.length());
            return new StubBackend.Response(200, "{\"status\":\"ok\",\"photo_id\":\"" + id + "\"}");
        });
        backend.route("POST", "/api/registration/experiments", (method, path, query, body) -> {
            Map<String, String> form = form(body);
            String logger = form.get("reg_logger");
            if (logger == null) {
                return new StubBackend.Response(400, "{\"error\":\"reg_logger missing\"}");
            }
            backend.table("reg_experiments").put(logger, form.getOrDefault("bucket", ""));
            return new StubBackend.Response(200, "{}");
        });
        backend.route("POST", "/api/registration/page2-1", (method, path, query, body) -> {
            backend.table("page2x1").putAll(form(body));
            return new StubBackend.Response(200, "{}");
        });
        backend.route("POST", "/api/registration/account", (method, path, query, body) -> {
            Map<String, String> form = form(body);
            String username = form.getOrDefault("username", "");
            if (username.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                return new StubBackend.Response(400, "{\"error\":\"username or password missing\"}");
            }
            int n = backend.table("reg_accounts").size() + 1;
            JsonObject account = new JsonObject();
            account.addProperty("memberlogin", "ZR" + n);
            account.addProperty("access_token", "regtoken-ZR" + n);
            account.addProperty("reg_logger", "RL" + n);
            JsonObject row = account.deepCopy();
            row.addProperty("username", username);
            row.addProperty("signup_type", form.getOrDefault("signup_type", ""));
            row.addProperty("details", form.get("details"));
            backend.table("reg_accounts").put("RL" + n, row.toString());
            backend.table("access_tokens").put("regtoken-ZR" + n, "ZR" + n);
            backend.table("member_contacts").put(username, "ZR" + n);
            backend.table("passwords").put("ZR" + n, form.get("password"));
            return new StubBackend.Response(200, account.toString());
        });
        backend.route("POST", "/api/registration/submit", (method, path, query, body) -> {
            String logger = form(body).getOrDefault("reg_logger", "");
            String stored = backend.table("reg_accounts").get(logger);
            if (stored == null) {
                return new StubBackend.Response(404, "{\"error\":\"no registration\"}");
            }
            JsonObject row = JsonParser.parseString(stored).getAsJsonObject();
            JsonObject outcome = JsonParser.parseString(backend.table("registration_outcomes")
                    .getOrDefault(row.get("username").getAsString(), "{}")).getAsJsonObject();
            String status = outcome.has("status") ? outcome.get("status").getAsString() : "green";
            JsonObject answer = new JsonObject();
            answer.addProperty("is_rog", "green".equals(status) ? "N" : "Y");
            answer.addProperty("next_page", outcome.has("next_page") ? outcome.get("next_page").getAsString() : "");
            answer.addProperty("status", status);
            answer.addProperty("reg_logger", logger);
            answer.add("memberlogin", row.get("memberlogin"));
            answer.addProperty("show_family_detail", outcome.has("show_family_detail") && outcome.get("show_family_detail").getAsBoolean());
            row.addProperty("status", status);
            backend.table("reg_accounts").put(logger, row.toString());
            return new StubBackend.Response(200, answer.toString());
        });
        backend.route("GET", "/api/registration/page2-1", (method, path, query, body) -> {
            JsonObject page = new JsonObject();
            page.addProperty("heading", "A few more details");
            com.google.gson.JsonArray fields = new com.google.gson.JsonArray();
            fields.add(field("MaritalStatus", "Marital status", true, "never_married:Never Married", "divorced:Divorced"));
            fields.add(field("ChildrenOption", "Have children?", true, "no:No", "yes_living_together:Yes, living together"));
            fields.add(field("NumberOfChildren", "No. of children", true, "1:1", "2:2"));
            fields.add(field("Height", "Height", true, "150:5ft 0in", "160:5ft 3in"));
            fields.add(field("Diet", "Diet", true, "veg:Veg", "non_veg:Non-Veg"));
            fields.add(field("SubCommunity", "Sub-community", true, "a:Sub A", "b:Sub B"));
            fields.add(field("CasteNoBar", "Caste no bar", true));
            fields.add(field("Ethnicity", "Ethnicity", true, "e1:Ethnic 1"));
            fields.add(field("GrewUpIn", "Grew up in", true, "in:India", "us:USA"));
            fields.add(field("State", "State", true, "as:Assam"));
            fields.add(field("District", "District", false));
            fields.add(field("City", "City", true, "gu:Guwahati"));
            fields.add(field("ResidencyStatus", "Residency status", true, "citizen:Citizen"));
            fields.add(field("LivingSince", "Living since", true, "2000:2000"));
            page.add("fields", fields);
            return new StubBackend.Response(200, page.toString());
        });
}

    /** A login with the access token that a registration got: "login" with the session when the token is the member's. */
    private static StubBackend.Response tokenLogin(StubBackend backend, Map<String, String> form) {
        String member = form.getOrDefault("username", "");
        String token = form.getOrDefault("password", "");
        boolean ok = !token.isEmpty() && member.equals(backend.table("access_tokens").get(token));
        return loginAnswer(backend, ok, member, token, "Invalid session");
    }

    /** A login with a password: "login" with the session when the email or mobile is a member's and the password theirs. */
    private static StubBackend.Response passwordLogin(StubBackend backend, Map<String, String> form) {
        String member = backend.table("member_contacts").get(form.getOrDefault("username", ""));
        String password = form.getOrDefault("password", "");
        boolean ok = member != null && !password.isEmpty() && password.equals(backend.table("passwords").get(member));
        return loginAnswer(backend, ok, member, "token-" + member, "The email or mobile and password do not match.");
    }

    /** A login's answer: "login" with the member's session, else "error" with [error]. */
    private static StubBackend.Response loginAnswer(StubBackend backend, boolean ok, String member, String token, String error) {
        JsonObject answer = new JsonObject();
        if (ok) {
            answer.addProperty("status", "login");
            answer.add("auth_data", session(backend, member, token));
        } else {
            answer.addProperty("status", "error");
            answer.addProperty("message", error);
        }
        return new StubBackend.Response(200, answer.toString());
    }

    /** A new session of [member] under [token], kept in "sessions", with the member's facts ("member_facts") when they have any. */
    private static JsonObject session(StubBackend backend, String member, String token) {
        backend.table("sessions").put(token, member);
        JsonObject auth = new JsonObject();
        auth.addProperty("memberlogin", member);
        auth.addProperty("access_token", token);
        JsonObject facts = memberInfo(backend, member);
        if (facts != null) auth.add("member_info", facts);
        return auth;
    }

    /** The member's own facts from "member_facts", with the member's login; null when the table hasn't the member. */
    static JsonObject memberInfo(StubBackend backend, String member) {
        String facts = member == null ? null : backend.table("member_facts").get(member);
        if (facts == null) return null;
        JsonObject info = JsonParser.parseString(facts).getAsJsonObject();
        info.addProperty("memberlogin", member);
        return info;
    }

    private static JsonObject field(String name, String label, boolean visible, String... options) {
        JsonObject field = new JsonObject();
        field.addProperty("name", name);
        field.addProperty("label", label);
        field.addProperty("visible", visible);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String option : options) {
            JsonObject o = new JsonObject();
            o.addProperty("key", option.substring(0, option.indexOf(':')));
            o.addProperty("label", option.substring(option.indexOf(':') + 1));
            list.add(o);
        }
        field.add("options", list);
        return field;
    }
}
