/*
 * Robolectric tests of the partner preferences and contact filter Retrofit APIs against the stub
 * backend for one member. A valid height range is stored and read back, its validation rule and
 * city suggestions are fetched, and changes that break a rule return 400 and leave the seeded
 * values unchanged. Each test starts a fresh backend, so values written in one test are not seen
 * in the other.
 */
package network.preferences

import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.contact_filters.ContactFilterUpdateRequest
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PartnerPrefSuggestionRequestModel
import com.zalvara.android.ui.match_pool_screens_soa.data.network.model.ppa.PartnerPreferencesUpdate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Backend
import start.TestNetwork
import stub.backend.MatchesRoutes.MEMBER as M

@RunWith(RobolectricTestRunner::class)
class PreferencesApiTest {
    private val backend = Backend.start()
    private val ppa = TestNetwork.retrofit(backend).get().create(PartnerPreferencesApi::class.java)
    /**
     * Both APIs are built over the same backend, so they share its tables.
     */
    private val filters = TestNetwork.retrofit(backend).get().create(ContactFilterApi::class.java)

    @After
    fun stop() = backend.stop()

    /**
     * Sends one key with its values as a list and returns only the HTTP status code.
     */
    private fun put(key: String, vararg values: String) = ppa.updatePartnerPreferences("t", "k", M, PartnerPreferencesUpdate(mapOf(key to values.toList()))).execute().code()
    private fun height() = ppa.getPartnerPreferences("t", "k", M, emptyMap()).execute().body()!!.data!!["height"]

    @Test
    fun savedPreferencesAreReadBackWithRulesAndSuggestions() {
        // 58 and 66 lie inside the rule's 53 to 84 range.
        put("height", "58", "66")
        assertEquals(listOf("58", "66"), height())
        val rule = ppa.getPartnerPreferencesValidationRules("t", "k", M, emptyMap()).execute().body()!!.data!!.single { it.key == "height" }
        assertEquals(53 to 84, rule.min to rule.max)
        val suggested = ppa.getPartnerPrefSuggestions("t", "k", M, PartnerPrefSuggestionRequestModel("city", listOf("Mumbai", "Thane"))).execute().body()!!.data!!
        // City suggestions are expected to return one entry with its parent city.
        assertEquals(listOf("Navi Mumbai" to "Mumbai"), suggested.map { it.name to it.parent })
    }

    @Test
    fun changesThatBreakARuleAreRejectedAndChangeNothing() {
        // Rejected in turn: a reversed range, a low end of 50 below the minimum 53, and a single
        // value.
        assertEquals(listOf(400, 400, 400), listOf(put("height", "70", "60"), put("height", "50", "60"), put("height", "60")))
        // 60 and 70 are the backend's seeded height, still unchanged after the three rejections.
        assertEquals(listOf("60", "70"), height())
        val contact = mapOf("type" to "contact_filters")
        // Three marital statuses are rejected; the seeded single value stays.
        val tooMany = ContactFilterUpdateRequest(mapOf("marital_status" to listOf("Never married", "Divorced", "Widowed")))
        assertEquals(400, filters.updateContactFilters("t", "k", M, tooMany, contact).execute().code())
        assertEquals(listOf("Never married"), filters.getContactFilters("t", "k", M, contact).execute().body()!!.data!!["marital_status"])
    }
}
