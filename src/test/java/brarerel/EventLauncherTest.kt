/*
 * Checks three things about live events under Robolectric. First, EventLauncher sends the event
 * screen and its foreground service the same FenteRioEventData. Second, the waiting experiment is
 * on for bucket B and off for A. Third, with that experiment set to B and a start a minute away,
 * the event activity shows the onboarding glimpse title. The launcher test records intents in a
 * ContextWrapper instead of starting anything. The screen test writes the stub backend's URL and
 * the bucket into shared preferences before the activity is built.
 */
package brarerel

import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse.Glimpse
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_onboarding_listing.viewmodel.DetailsTips
import com.zalvara.android.feature.wellavel.presentation.wellavel_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event.service.FenteRioForeGroundService
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

@RunWith(RobolectricTestRunner::class)
class EventLauncherTest {

    @Test
    fun startsTheEventScreenAndItsServiceWithTheParams() {
        // Copies each intent as Android does when it is sent, since the launcher reuses it.
        val started = mutableListOf<Intent>()
        // Both start methods are overridden, so nothing is launched and intents land in started in
        // call order.
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun startActivity(intent: Intent) {
                started += Intent(intent)
            }

            override fun startForegroundService(service: Intent): ComponentName? {
                started += Intent(service)
                // Returns the intent's own component, as a successful start would name the started
                // service.
                return service.component
            }
        }
        val params = FenteRioEventData("42", "Speed dating", true, dateTime = 1_000L)
        EventLauncher().launchEvent(context, params)

        // Destructuring expects the activity first and the service second; a list shorter than two
        // throws IndexOutOfBoundsException.
        val (activity, service) = started
        assertEquals(FenteRioEventActivity::class.java.name, activity.component!!.className)
        // Flags are compared whole, so any extra or missing flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, activity.flags)
        // Reading the extra back from the copied intent checks that the launcher stored the params
        // under event_params.
        assertEquals(params, activity.getParcelableExtra<FenteRioEventData>("event_params"))
        assertEquals(FenteRioForeGroundService::class.java.name, service.component!!.className)
        assertEquals(params, service.getParcelableExtra<FenteRioEventData>("event_params"))
    }

    @Test
    fun waitingExperimentIsOnOnlyInBucketB() {
        assertTrue(LiveWaitingExperiment(ExperimentBucket.B).isEnabled())
        assertFalse(LiveWaitingExperiment(ExperimentBucket.A).isEnabled())
    }

    @Test
    fun withTheWaitingExperimentOnTheEventScreenHoldsTheWaitingScreenUntilTheStart() {
        val backend = Backend.start()
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the backend URL is stored before the activity below is
        // built.
        app.getSharedPreferences(AppGraphModule.SETTINGS, android.content.Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        // Puts the member in bucket B, the bucket the experiment test shows as enabled.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, android.content.Context.MODE_PRIVATE).edit()
            .putString("fenteRioWaitingExperiment", "B").commit()
        val glimpse = Glimpse("How the rounds work", "https://live.local/videos/rounds.mp4")
        // The start is 60 000 ms after now, so the event has not begun when the screen opens, and
        // the onboarding data carries just the one glimpse.
        val params = FenteRioEventData("101", "Evening meet", false, FenteRioOnboardingData(emptyList(), emptyList(), listOf(glimpse), DetailsTips(emptyList()), null), System.currentTimeMillis() + 60_000)
        val intent = Intent(app, FenteRioEventActivity::class.java).putExtra("event_params", params)
        val activity = Robolectric.buildActivity(FenteRioEventActivity::class.java, intent).setup().get()
        // Runs the tasks posted during setup so the waiting screen's text is bound before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("How the rounds work", activity.findViewById<TextView>(R.id.actionText).text.toString())
        backend.stop()
    }
}
