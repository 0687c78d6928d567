/*
 * Robolectric tests of LiveCardBinder: binding a Content state inflates a card into the parent,
 * fills in the profile, counts down to the call and reports clicks as CountdownEvents on the view
 * model, while a start time already past is expected to emit Started during bind itself.
 */
package livecard

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.assameseshaadi.android.R
import countdown.CountdownEvent
import countdown.CountdownViewModel
import countdown.ScreenState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LiveCardBinderTest {
    /**
     * The theme wrapper lets themed attributes resolve when the card is inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val profile = ScreenState.Profile("Asha", 27, null, "Online", "Your call", "Skip", null, "female")
    /**
     * Timers take epoch seconds.
     */
    private fun nowSec() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    @Test
    fun showsTheProfileAndCountsDownToTheCall() {
        val viewModel = CountdownViewModel()
        val parent = FrameLayout(context)

        LiveCardBinder(viewModel).bind(ScreenState.Content(profile, ScreenState.Timer(nowSec() + 65)), parent)
        // Runs the posted work so the first countdown text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val card = parent.getChildAt(0)
        fun text(id: Int) = card.findViewById<TextView>(id)!!.text.toString()
        assertEquals("Asha", text(R.id.subtitle_text))
        // The title is expected with its trailing comma and space.
        assertEquals("27 yrs, ", text(R.id.title_text))
        // 65 s reads 01:05, and a few seconds may pass before rendering, so 01:00 to 01:05 are
        // accepted; the actual text is the failure message.
        assertTrue(text(R.id.cta_text), text(R.id.cta_text).matches(Regex("Connecting in 01:0[0-5]")))
        assertEquals(View.GONE, card.findViewById<View>(R.id.second_image)!!.visibility)
        card.findViewById<View>(R.id.first_image)!!.performClick()
        assertEquals(CountdownEvent.CloseClicked, viewModel.events.value)
    }

    @Test
    fun aCallWhoseStartHasPassedStartsAtOnce() {
        val viewModel = CountdownViewModel()
        val timer = ScreenState.Timer(nowSec() - 1)

        LiveCardBinder(viewModel).bind(ScreenState.Content(profile, timer), FrameLayout(context))

        // No looper idle is needed: the event is expected to be set synchronously by bind.
        assertEquals(CountdownEvent.Started(profile, timer), viewModel.events.value)
    }
}
