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
import stub.backend.MatchesRoutes.MEMBER

@RunWith(RobolectricTestRunner::class)
class PreferencesApiTest {
    private val backend = Backend.start()
    private val retrofit = TestNetwork.retrofit(backend).get()
    private val ppa = retrofit.create(PartnerPreferencesApi::class.java)
    private val filters = retrofit.create(ContactFilterApi::class.java)
    private val contact = mapOf("type" to "contact_filters")

    @After
    fun stop() = backend.stop()

    @Test
    fun savedPartnerPreferencesAreReadBackWithRulesAndSuggestions() {
        ppa.updatePartnerPreferences("t", "k", MEMBER, PartnerPreferencesUpdate(mapOf("height" to listOf("58", "66")))).execute()
        val prefs = ppa.getPartnerPreferences("t", "k", MEMBER, emptyMap()).execute().body()!!.data!!
        assertEquals(listOf("58", "66"), prefs["height"])
        assertEquals(listOf("Mumbai"), prefs["city"])
        val height = ppa.getPartnerPreferencesValidationRules("t", "k", MEMBER, emptyMap()).execute().body()!!.data!!.single { it.key == "height" }
        assertEquals(53 to 84, height.min to height.max)
        val suggestions = ppa.getPartnerPrefSuggestions("t", "k", MEMBER, PartnerPrefSuggestionRequestModel("city", listOf("Mumbai", "Thane"))).execute().body()!!.data!!
        assertEquals(listOf("Navi Mumbai" to "Mumbai"), suggestions.map { it.name to it.parent })
    }

    @Test
    fun changesThatBreakARuleAreRejectedAndChangeNothing() {
        for (height in listOf(listOf("70", "60"), listOf("50", "60"), listOf("60"))) {
            val answer = ppa.updatePartnerPreferences("t", "k", MEMBER, PartnerPreferencesUpdate(mapOf("height" to height))).execute()
            assertEquals(400, answer.code())
        }
        assertEquals(listOf("60", "70"), ppa.getPartnerPreferences("t", "k", MEMBER, emptyMap()).execute().body()!!.data!!["height"])
        val tooMany = ContactFilterUpdateRequest(mapOf("marital_status" to listOf("Never married", "Divorced", "Widowed")))
        assertEquals(400, filters.updateContactFilters("t", "k", MEMBER, tooMany, contact).execute().code())
        assertEquals(listOf("Never married"), filters.getContactFilters("t", "k", MEMBER, contact).execute().body()!!.data!!["marital_status"])
    }
}
