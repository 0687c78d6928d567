/*
 * Renders a countdown state into a fresh parent, then reads the CountdownViewModel's events value
 * and the inflated tip view. The tests check that a warning is raised only when the end is near
 * and what the tip then shows. They also check that the two top-bar images send Dismiss and
 * Confirm.
 */
package app.countdown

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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountdownRendererTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun render(secondsLeft: Int): Pair<CountdownViewModel, View> {
        val viewModel = CountdownViewModel()
        val parent = FrameLayout(context)
        // The end time comes from the wall clock, so secondsLeft is only approximate by the time
        // the renderer reads it.
        val state = ScreenState.Countdown(System.currentTimeMillis() + secondsLeft * 1000L, count = 3)
        CountdownRenderer(viewModel).render(state, parent)
        // Runs the posted main-thread work so the view and any event are in place before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel to parent.getChildAt(0)
    }

    @Test
    fun warnsOnlyAtOrBelow290SecondsAndShowsMinutes() {
        val (quiet, _) = render(600)
        // 600 seconds left is above 290, so no event is set.
        assertNull(quiet.events.value)

        val (warned, tip) = render(100)
        assertEquals(CountdownEvent.Warning(count = 3), warned.events.value)
        // 100 seconds left shows as 01 minutes, since 100 / 60 is 1.
        assertEquals("01", tip.findViewById<TextView>(R.id.steps_text)!!.text.toString())
        assertEquals("3 events", tip.findViewById<TextView>(R.id.tips_title)!!.text.toString())
    }

    @Test
    fun topBarButtonsDismissAndConfirm() {
        val (viewModel, tip) = render(600)
        tip.findViewById<View>(R.id.first_image)!!.performClick()
        assertEquals(CountdownEvent.Dismiss, viewModel.events.value)
        tip.findViewById<View>(R.id.second_image)!!.performClick()
        assertEquals(CountdownEvent.Confirm, viewModel.events.value)
    }
}
