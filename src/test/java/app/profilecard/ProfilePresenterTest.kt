/*
 * Builds a real ProfilePresenter against an in-process Backend reached through TestNetwork's
 * Retrofit, with fake preferences and an experiment key whose bucket a test can set. Photo
 * requests go through handleAction, and replies come back asynchronously. requestPhotoOf therefore
 * polls the main looper until the presenter's liveData posts a result action, which the observer
 * has collected into posted. JUnit creates a new instance per test, so each test gets its own
 * backend and presenter, and stop() shuts the backend down afterwards.
 */
package app.profilecard

import android.os.Looper
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.model.profile.menu.ProfileOptionUseCase
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.ExpiringTagUseCase
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import albumgamification.AlbumGamificationCase
import gamification.ProfilePhotoGamificationNotAllowed
import gamificationtracking.ProfilePhotoGamificationTracker
import journey.EventJourney
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photorequest.PhotoRequestUseCase
import start.Backend
import start.TestNetwork
import stub.backend.PhotoRequestRoutes
import java.lang.reflect.Proxy

/** Photo requests from a card: sent until the balance runs out, then an error that carries the journey; the sent expiring tag. */
@RunWith(RobolectricTestRunner::class)
class ProfilePresenterTest {
    private val backend = Backend.start()
    private val prefs = FakePreferenceHelper(memberLogin = "ZAL1")
    /**
     * This is read whenever getBucket is called, so a later assignment in a test takes effect for
     * later calls.
     */
    private var expiringBucket: ExperimentBucket? = null
    private val retrofit = TestNetwork.retrofit(backend).get()
    /**
     * The string loader returns %s for every id, and the StringConstants proxy answers every
     * method with 0. The journey's card_photo and photo later come back as evt_ref and evt_loc.
     */
    private val presenter = ProfilePresenter(
        PhotoRequestUseCase(retrofit, prefs),
        ProfileOptionUseCase(swipeapi.SwipeApi(retrofit, prefs), GlobalScope),
        object : com.zalvara.android.utils.stringloader.IStringLoader { override fun getStringResource(id: Int) = "%s" },
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StringConstants::class.java)) { _, _, _ -> 0 } as StringConstants,
        { },
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()),
        AlbumGamificationCase(prefs, PreferenceUtil.getInstance(RuntimeEnvironment.getApplication())),
        { ProfilePhotoGamificationNotAllowed },
        ProfilePhotoGamificationTracker(com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker(prefs)),
        ExpiringTagUseCase(ExpiringInterestCase(object : app.experiments.ExperimentKey { override fun getBucket(key: String) = expiringBucket }))
    ).apply { eventJourney = EventJourney("matches", "card_photo", "photo") }
    private val posted = mutableListOf<ParentAction?>()

    @After
    fun stop() = backend.stop()

    private fun requestPhotoOf(id: String): ParentAction? {
        // posted is cleared after the profile loads, so only actions from this request count.
        presenter.onProfileLoaded(Profile(id = id))
        posted.clear()
        presenter.handleAction("requestPhoto", null, false, "")
        // Waits at most five seconds; without a result the method returns null and the caller's
        // cast or check fails.
        val end = System.currentTimeMillis() + 5000
        while (posted.none { it is ShowPhotoRequestMessage || it is ErrorStateWithEvent } && System.currentTimeMillis() < end) {
            // Idling runs main-thread work already posted, and the short sleep gives the network
            // reply time to arrive.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        return posted.lastOrNull { it is ShowPhotoRequestMessage || it is ErrorStateWithEvent }
    }

    @Test
    fun photoRequestsGoOutUntilTheBalanceRunsOut() {
        // Observing forever keeps the state LiveData active; its values are ignored.
        presenter.observeState().observeForever { }
        presenter.liveData.observeForever { posted += it }
        (1..PhotoRequestRoutes.FREE_REQUESTS).forEach { assert(requestPhotoOf("SH$it") is ShowPhotoRequestMessage) }
        // Each request up to PhotoRequestRoutes.FREE_REQUESTS, on a new id, succeeds. The next one
        // is refused with an ErrorStateWithEvent that carries the journey fields.
        val refused = requestPhotoOf("SH99") as ErrorStateWithEvent
        assertEquals(mapOf("evt_ref" to "card_photo", "evt_loc" to "photo"), refused.data)
    }

    @Test
    fun aCardOnTheExpiringSentListShowsTheSentExpiringTag() {
        expiringBucket = ExperimentBucket.B
        presenter.setProfileType(ProfileTypeConstants.expiring_inbox)
        presenter.onProfileLoaded(Profile(id = "SH1"))
        // The expiring_inbox type together with bucket B makes the sent expiring tag showable.
        assertTrue(presenter.canShowSentExpiringTag())
    }
}
