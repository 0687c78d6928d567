/*
 * Shows MiniBarView in a FrameLayout that already has a child. It checks that the bar takes that
 * child's place, hides its first image, and that tapping its second image posts Maximize to the
 * CountdownViewModel's events. The context is wrapped in AppTheme so that themed attributes in the
 * inflated layout resolve.
 */
package app.ui.minibar

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.assameseshaadi.android.R
import countdown.CountdownEvent
import countdown.CountdownViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MiniBarViewTest {

    @Test
    fun replacesTheParentsContentAndItsButtonAsksToMaximize() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context).apply { addView(View(context)) }
        val viewModel = CountdownViewModel()

        MiniBarView(viewModel).show(parent)

        // A count of one means the pre-added view was removed rather than kept beside the bar.
        assertEquals(1, parent.childCount)
        val bar = parent.getChildAt(0)
        assertEquals(View.GONE, bar.findViewById<View>(R.id.first_image)!!.visibility)
        bar.findViewById<View>(R.id.second_image)!!.performClick()
        // The click result is read back from the same view model instance the bar was given.
        assertEquals(CountdownEvent.Maximize, viewModel.events.value)
    }
}
