/*
 * Builds the shared fixture for swipe-stack tests. It starts a stub backend, points a SwipeApi at
 * it through a test Retrofit and fake preferences signed in as SwipeRoutes.MEMBER, and stacks the
 * profile repository, predictor, undo queue and relationship view-model provider on one
 * main-thread scope. Subclasses drive view models from these fields and collect their events into
 * seen. They wait with idleUntil and read the backend's swipe_status table through status. After
 * each test, stop cancels the scope and then stops the backend.
 */
package beltevan

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.matches.onboarding.ValuePropPreferences
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.*
import org.junit.After
import org.robolectric.Shadows.shadowOf
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import profiledetail.SwipeProfileDetailRepository
import start.Backend
import start.TestNetwork
import stub.backend.SwipeRoutes
import swipeapi.SwipeApi
import undo.PendingActionUseCase
import java.time.Duration

/** The stub backend and the swipe stacks' data layer, for a free member; value prop already seen. */
abstract class SwipeTestBed {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend and
     * tables.
     */
    val backend = Backend.start()
    /**
     * Subclasses append collected events here in arrival order, so assertions can compare whole
     * sequences.
     */
    val seen = mutableListOf<Any>()
    /**
     * Work launched here runs on the main looper. It starts at once when launched from the main
     * thread, and otherwise resumes only when the looper is idled.
     */
    val scope = CoroutineScope(Dispatchers.Main.immediate)
    val api = SwipeApi(TestNetwork.retrofit(backend).get(), FakePreferenceHelper(memberLogin = SwipeRoutes.MEMBER))
    val undo = PendingActionUseCase(scope, windowMillis = 60_000)
    val profiles: ProfileDetailRepository = SwipeProfileDetailRepository(api, repo.profile.ProfileRepoFixture(backend).repo)
    val predictor = SwipePredictor { false }
    val provider = RelationshipViewModelProvider(api, profiles, predictor, undo)
    /**
     * Every query answers false, markShownFor and clear do nothing, and the visibility LiveData
     * starts with no value.
     */
    val noValueProp = object : ValuePropPreferences {
        override suspend fun isShown() = false
        override suspend fun wasShownFor(type: ProfileTypeConstants) = false
        override suspend fun markShownFor(type: ProfileTypeConstants) {}
        override suspend fun clear() {}
        override fun getTypeVisibility() = MutableLiveData<Map<ProfileTypeConstants, Boolean>>()
    }

    @After
    fun stop() {
        // The scope is cancelled before the backend stops, so no coroutine from the test is left
        // sending to a stopped server.
        scope.cancel()
        backend.stop()
    }

    /**
     * Each round advances the main looper's clock by 50 ms and runs what is due, then returns as
     * soon as done() holds. Between rounds it sleeps 20 ms of real time so replies from other
     * threads can arrive. After 100 rounds (about 5 s of looper time) it returns without failing,
     * leaving the caller's assertion to report it.
     */
    fun idleUntil(done: () -> Boolean) = repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }

    /**
     * Rows are keyed by member and profile id joined by a colon; for example, id SH102 reads
     * MEMBER + ":SH102".
     */
    fun status(id: String) = backend.table("swipe_status")[SwipeRoutes.MEMBER + ":" + id]
}
