/*
 * Builds the profile repository with real collaborators: its APIs share one Retrofit on the stub
 * backend, and its DAOs come from an in-memory Room database. A single executor that runs tasks on
 * the calling thread is used everywhere work would move to another thread. Tests reach the
 * repository, preferences, count store and database through the public fields and close the
 * database themselves. The now() extension lets a test read a LiveData synchronously.
 */
package repo.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import batchapi.BatchApi
import bulkinterest.BulkInterestTriggerProvider
import chatmessages.ChatMessageRepository
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.repo.ErrorLabelRepository
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.tracking.MostPreferredTracking
import executors.AppExecutors
import kotlinx.coroutines.Dispatchers
import liveevent.LiveEvent
import onboardingapi.OnboardingApi
import org.robolectric.RuntimeEnvironment
import personalitytags.PersonalityTagsSaveProfile
import profileapi.ProfileDetailApi
import com.zalvara.android.data.db.RoomAppDatabase
import start.TestNetwork
import stub.backend.MeetEventRoutes
import stub.backend.StubBackend

/** The profile repository on the stub backend and an in-memory database; all work runs inline. */
class ProfileRepoFixture(backend: StubBackend) {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each task runs before the call that queued it returns, so tests need no waiting for
     * repository or Room work.
     */
    private val inline = java.util.concurrent.Executor { it.run() }
    /**
     * The fake preferences are signed in as the stub's member, the login the tests key their
     * seeded rows by.
     */
    val prefs = FakePreferenceHelper(memberLogin = MeetEventRoutes.MEMBER)
    /**
     * allowMainThreadQueries is needed because the inline executor runs queries on the test
     * thread, which Robolectric runs as the main thread.
     */
    val db = Room.inMemoryDatabaseBuilder(app, RoomAppDatabase::class.java).allowMainThreadQueries().setQueryExecutor(inline).build()
    val pages = PageRepository()
    val counts = CountsRepository()
    /**
     * One client for all three APIs, so every call goes to the running backend's base URL.
     */
    private val retrofit = TestNetwork.retrofit(backend).get()
    /**
     * Arguments are positional, so their order must match the constructor. The MutableLiveData and
     * the two LiveEvents are new, unshared streams. Dispatchers.Unconfined starts coroutines on
     * the calling thread, which keeps coroutine work as synchronous as the executors.
     */
    val repo = ProfileDetailRepo(
        AppExecutors(inline, inline, inline), prefs, db.profileDao(), db.phonebookDao(), pages, db.profileTypeDao(),
        ProfileDetailApi(retrofit), MutableLiveData(), counts, PreferenceUtil(app), ErrorLabelRepository(),
        db.inboxDataDao(), db.chatDataDao(), ChatMessageRepository(), MostPreferredTracking(prefs, counts),
        ProfileImageFetcher(app), db.meetsDao(), OnboardingApi(retrofit), BulkInterestTriggerProvider(), BatchApi(retrofit),
        LiveEvent(), LiveEvent(), PersonalityTagsSaveProfile(), Dispatchers.Unconfined
    )

    /** The value the LiveData holds once observed. */
    fun <T> LiveData<T>.now(): T? {
        // A LiveData that computes only while observed, such as one from Room, would otherwise
        // hold no value. This observer stays registered for the fixture's life.
        observeForever {}
        // Draining the main looper delivers values posted with postValue before value is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return value
    }
}
