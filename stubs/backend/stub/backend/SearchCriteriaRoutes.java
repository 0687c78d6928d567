package stub.backend;

import java.util.Locale;
import java.util.Map;

/**
 * The lookup lists that the search-by-criteria picker reads through GET /api/lookups/{type}
 * (served by {@link LookupRoutes}): marital status, religion, caste, mother tongue, country,
 * state, city, children, education, diet, currency, manglik and the other criteria, each seeded
 * in table "lookups:{type}" (id to name).
 */
public final class SearchCriteriaRoutes {

    private SearchCriteriaRoutes() {
    }

    public static void register(StubBackend backend) {
        put(backend, "marital_status", "Never Married", "Divorced", "Widowed", "Awaiting Divorce", "Annulled");
        put(backend, "religion", "Hindu", "Muslim", "Christian", "Sikh", "Buddhist", "Jain");
        put(backend, "caste", "Ahom", "Kalita", "Brahmin", "Kayastha", "Koch Rajbongshi");
        put(backend, "mother_tongue", "Assamese", "Bengali", "Bodo", "Hindi", "English");
        put(backend, "country", "India", "USA", "United Kingdom", "Canada", "Australia");
        put(backend, "state", "Assam", "Meghalaya", "West Bengal", "Delhi");
        put(backend, "city", "Guwahati", "Dibrugarh", "Jorhat", "Silchar", "Tezpur");
        put(backend, "children", "No", "Yes, living together", "Yes, not living together");
        put(backend, "education", "Bachelors", "Masters", "Doctorate", "Diploma", "High School");
        put(backend, "education_area", "Engineering", "Medicine", "Arts", "Commerce", "Science");
        put(backend, "industry", "Information Technology", "Banking", "Education", "Healthcare", "Government");
        put(backend, "working_with", "Private Company", "Government / Public Sector", "Business / Self Employed", "Not Working");
        put(backend, "industry_occupation", "Software Professional", "Doctor", "Teacher", "Banker", "Civil Servant");
        put(backend, "diet", "Veg", "Non-Veg", "Eggetarian", "Jain", "Vegan");
        put(backend, "income", "0", "100000", "200000", "500000", "1000000", "2000000");
        put(backend, "currency", "INR", "USD", "GBP");
        put(backend, "photograph", "Visible to all", "Protected photo");
        put(backend, "smoke", "No", "Occasionally", "Yes");
        put(backend, "drink", "No", "Occasionally", "Yes");
        put(backend, "body_type", "Slim", "Athletic", "Average", "Heavy");
        put(backend, "complexion", "Very Fair", "Fair", "Wheatish", "Dark");
        put(backend, "horoscope", "Must have horoscope");
        put(backend, "profile_created_by", "Self", "Parent / Guardian", "Sibling", "Friend");
        put(backend, "manglik", "Manglik", "Non Manglik", "Angshik (partial manglik)");
        put(backend, "residency_status", "Citizen", "Permanent Resident", "Work Permit", "Student Visa");
    }

    private static void put(StubBackend backend, String type, String... names) {
        Map<String, String> t = backend.table(LookupRoutes.table(type));
        for (int i = 0; i < names.length; i++) t.put(String.format(Locale.ROOT, "%03d", i + 1), names[i]);
    }
}
