/*
 * Checks OnboardingLayerClient against a local stub backend, along with the JSON helpers of the
 * nudge state classes. The backend stores submitted layers per member as a comma-joined list in
 * submission order. NudgeOrderConfig and NudgeFlags parse back what their toString writes, and
 * malformed or wrongly shaped JSON gives null.
 */
package app.matches.onboarding

import app.onboarding.OnboardingMatchesResponse
import com.google.gson.Gson
import com.zalvara.android.data.preference.FakePreferenceHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Backend
import start.TestNetwork
import stub.backend.MatchesRoutes.MEMBER

@RunWith(RobolectricTestRunner::class)
class OnboardingLayerClientTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun submittedLayersAreRecordedForTheMember() = runBlocking {
        // Retrofit and the headers come from TestNetwork pointed at this backend, and the member
        // login picks the stored row.
        val client = OnboardingLayerClient(TestNetwork.retrofit(backend).get(), TestNetwork.headers, FakePreferenceHelper(memberLogin = MEMBER))
        client.submitLayer("welcome")
        client.submitLayer("value_prop")
        assertEquals("welcome,value_prop", backend.table("onboarding_layers")[MEMBER])
    }

    @Test
    fun nudgeStateRoundTripsAsJsonAndMalformedJsonGivesNull() {
        val order = NudgeOrderConfig(3, 1, 0, listOf("first", "second"))
        assertEquals(order, NudgeOrderConfig.fromJson(order.toString()))
        val flags = NudgeFlags(showTooltip = true, showOverlay = false, showNudge = true, showBanner = false)
        assertEquals(flags, NudgeFlags.fromJson(flags.toString()))
        assertNull(NudgeFlags.fromJson("{not json"))
        assertNull(OnboardingNudgeState.fromJson("[1,2]"))
        // The data array fills profiles, while a response with no paginator leaves it null.
        val matches = Gson().fromJson("""{"data":[{"id":"ZAL1"}],"code":200}""", OnboardingMatchesResponse::class.java)
        assertEquals("ZAL1" to null, matches.profiles!!.single().id to matches.paginator)
    }
}
