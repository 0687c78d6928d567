package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The lookup lists behind the profile-completion fields
 * (GET /api/lookups/{type}?q=TEXT): the values of table "lookups:{type}" (id to name) whose name
 * contains the text, ignoring case, in id order; no text gives the whole list. Seeded types:
 * industry_occupation, working_with, colleges and employers. An unknown type is answered 404.
 */
public final class LookupRoutes {

    private LookupRoutes() {
    }

    public static void register(StubBackend backend) {
        seed(backend);
        backend.route("GET", "/api/lookups/([^/]+)", (method, path, query, body) -> {
            if (!backend.data.containsKey(table(path.group(1)))) return error(404, "no such lookup");
            String text = param(query, "q").toLowerCase(Locale.ROOT);
            List<Map.Entry<String, String>> found = new ArrayList<>();
            for (Map.Entry<String, String> e : backend.table(table(path.group(1))).entrySet()) {
                if (e.getValue().toLowerCase(Locale.ROOT).contains(text)) found.add(e);
            }
            found.sort(Map.Entry.comparingByKey());
            JsonArray values = new JsonArray();
            for (Map.Entry<String, String> e : found) {
                JsonObject value = new JsonObject();
                value.addProperty("id", e.getKey());
                value.addProperty("name", e.getValue());
                values.add(value);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", values);
            return new StubBackend.Response(200, answer.toString());
        });
    }

    public static String table(String type) {
        return "lookups:" + type;
    }

    private static void seed(StubBackend backend) {
        put(backend, "industry_occupation", "Accountant", "Architect", "Banking Professional", "Business Owner",
                "Civil Engineer", "Doctor", "Farmer", "Government Employee", "Lawyer", "Nurse", "Pharmacist",
                "Software Professional", "Teacher");
        put(backend, "working_with", "Private Company", "Government / Public Sector", "Defense / Civil Services",
                "Business / Self Employed", "Not Working");
        put(backend, "colleges", "City Engineering College", "Hillside University", "Northern Institute of Technology",
                "Riverside Medical College", "State University of Commerce");
        put(backend, "employers", "Blue River Tea Estates", "Central Oil Corporation", "Infotech Systems",
                "National Savings Bank", "Northwind Software");
    }

    private static void put(StubBackend backend, String type, String... names) {
        Map<String, String> t = backend.table(table(type));
        for (int i = 0; i < names.length; i++) t.put(String.format(Locale.ROOT, "%03d", i + 1), names[i]);
    }

    /** The request's query arrives decoded. */
    private static String param(String query, String name) {
        if (query == null) return "";
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && pair.substring(0, i).equals(name)) return pair.substring(i + 1).trim();
        }
        return "";
    }

    private static StubBackend.Response error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new StubBackend.Response(status, body.toString());
    }
}
