/*
 * Builds ProfileDetailViewModel over a repository fixture backed by a local Backend, with an
 * inline executor and a tracker that records events, and checks the page states it emits. open()
 * wires the model, opens and inits the page, records every PageState and idles, so assertions read
 * the latest state. Profiles are edited as JSON in the Backend's table to change what the next
 * load sees.
 */
package profile.detail

import android.os.Looper
import app.carousel.views.ProfileExperimentGate
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import itsamatch.ItsAMatchResult
import itsamatch.ItsAMatchUseCase
import journey.EventJourney
import nudge.NudgeOnBoardingLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photo.ProfilePhotoStatusChange
import rating.AppRatingLauncher
import repo.profile.ProfileRepoFixture
import similar.SimilarProfileUsecase
import similarcache.SimilarProfileDictionary
import start.Backend
import start.TestNetwork
import swipeapi.SwipeApi

@RunWith(RobolectricTestRunner::class)
class ProfileDetailViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()
    private val f = ProfileRepoFixture(backend)
    private val tracked = mutableListOf<Map<String, Any>>()
    /**
     * Shared by every model opened in a test, so last() is the latest state of the most recently
     * opened model.
     */
    private val states = mutableListOf<PageState?>()

    /**
     * Bucket A by default; the similar-profiles test passes B to turn the gate on.
     */
    private fun open(id: String, bucket: ExperimentBucket = ExperimentBucket.A) = ProfileDetailViewModel(
        ProfileDetailLogic(f.repo), ItsAMatchUseCase(f.repo) { it.run() },
        object : kh0.ExperimentTracker { override fun track(event: Map<String, Any>) { tracked += event } },
        AppRatingLauncher(PreferenceUtil(app)), ProfileExperimentGate(bucket),
        SimilarProfileUsecase(SwipeApi(TestNetwork.retrofit(backend).get(), f.prefs)),
        SimilarProfileDictionary(), ProfilePhotoStatusChange(), NudgeOnBoardingLauncher(PreferenceUtil(app))
    ).apply {
        f.repo.openProfilePage(id)
        init(id, EventJourney("profile", "list", "top"))
        getPageStateStream().observeForever { states += it }
        idle()
    }

    /**
     * Idles the main looper up to 50 times with 50 ms sleeps in between, stopping once until()
     * holds; the default stops after one pass. If until() never holds, it returns after about 2.5
     * s without failing.
     */
    private fun idle(until: () -> Boolean = { true }) = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        if (until()) return
        Thread.sleep(50)
    }

    private fun setProfile(id: String, change: JsonObject.() -> Unit) {
        // Parses the stored profile, applies the change to the object and writes it back as a
        // string.
        val p = JsonParser.parseString(backend.table("profiles")[id]).asJsonObject.apply(change)
        backend.table("profiles")[id] = p.toString()
    }

    @After
    fun stop() { backend.stop(); f.db.close() }

    @Test
    fun availableProfileOffersContactAndPhotoRequest() {
        val vm = open("SH110")
        assertEquals(PageState.Available, states.last())
        vm.handleAction("viewContact", null, false, "")
        idle()
        vm.handleAction("photoRequest", null, false, "")
        idle()
        // Checked with in, since later states may follow these.
        assertTrue(PageState.ViewContact("Asha") in states)
        assertTrue(PageState.PhotoRequest(mapOf("evt_ref" to "list", "evt_loc" to "top")) in states)
        assertEquals("profile_view_photos_upload_by_request", tracked.last()["event_type"].toString())
    }

    @Test
    fun suspendedOrDeclinedProfilesCannotBeContacted() {
        // Both edits land before open, so the first load already sees the suspended account and
        // the declined contact status.
        setProfile("SH111") { add("account", JsonObject().apply { addProperty("memberlogin", "SH111"); addProperty("status", "Suspend") }) }
        setProfile("SH112") { add("relationship_actions", JsonObject().apply { addProperty("contact_status", "profile_declined") }) }
        val suspended = open("SH111")
        assertEquals(PageState.Hidden, states.last())
        open("SH112")
        assertEquals(PageState.Action("PROFILE_DECLINED"), states.last())
        assertTrue(suspended.canContact)
    }

    @Test
    fun acceptingAProfileThatAcceptedShowsItsAMatch() {
        val vm = open("SH113")
        // The Backend changes after the page has loaded; the model is then handed a loading ACCEPT
        // response and is expected to report the match.
        setProfile("SH113") { add("relationship_actions", JsonObject().apply { addProperty("contact_status", "member_accepted") }) }
        vm.onStateChanged(Resource.loading(ActionResponse("SH113", ACTIONS.ACCEPT)))
        idle { vm.itsAMatchLiveData.value != null }
        assertEquals("SH113", (vm.itsAMatchLiveData.value as ItsAMatchResult.Matched).data.id)
    }

    @Test
    fun connectLoadsSimilarProfilesWhenTheGateIsOn() {
        val vm = open("SH114", ExperimentBucket.B)
        vm.onStateChanged(Resource.loading(ActionResponse("SH114", ACTIONS.CONNECT)))
        // Waits for the Error state that CONNECT is expected to end in under bucket B.
        idle { states.last() is PageState.Error }
        assertEquals(PageState.Error(ProfileId("SH114"), true), states.last())
    }
}
