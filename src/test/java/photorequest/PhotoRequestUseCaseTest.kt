/*
 * Sends photo requests through PhotoRequestUseCase to a local Backend whose PhotoRequestRoutes
 * allow FREE_REQUESTS of them, and checks success, the duplicate refusal and the balance refusal.
 * Each send blocks until its LiveData gives a non-loading answer, so the requests reach the
 * Backend one after another.
 */
package photorequest

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import journey.EventJourney
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import start.Backend
import start.TestNetwork
import stub.backend.PhotoRequestRoutes

@RunWith(RobolectricTestRunner::class)
class PhotoRequestUseCaseTest {
    private val backend = Backend.start()
    private val useCase = PhotoRequestUseCase(TestNetwork.retrofit(backend).get(), FakePreferenceHelper(memberLogin = "ZAL1"))

    @After
    fun stop() = backend.stop()

    /** The first answer after LOADING, waiting on the main looper for the call to come back. */
    private fun send(profileId: String): Resource<Void> {
        var result: Resource<Void>? = null
        useCase.sendPhotoRequest(profileId, EventJourney("matches")).observeForever { if (it.status != Status.LOADING) result = it }
        // Waits at most 5 seconds, idling the main looper so the LiveData can deliver; if no
        // answer arrives, result stays null and the !! below fails the test.
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun requestGoesOutOnceAndStopsWhenTheBalanceRunsOut() {
        assertEquals(Status.SUCCESS, send("SH1").status)
        // A second request to the same profile is refused, and costs nothing.
        assertEquals("photo_request_already_sent", send("SH1").errorModel?.message_shortcode)
        (2..PhotoRequestRoutes.FREE_REQUESTS).forEach { assertEquals(Status.SUCCESS, send("SH$it").status) }
        // SH1 through SH<FREE_REQUESTS> have used every free request, so any new profile is
        // refused.
        val refused = send("SH99")
        assertEquals(Status.ERROR, refused.status)
        assertEquals(PhotoRequestUseCase.MessageShortCode.INSUFFICIENT_BALANCE, refused.errorModel?.message_shortcode)
    }
}
