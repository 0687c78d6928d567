/*
 * A Robolectric test of CountdownPresenter in block mode, run on a themed application context. It
 * binds a countdown ending about 125 seconds ahead, then checks the minutes-and-seconds title, the
 * block subtitle, and the event that the second image's click sends to the view model.
 */
package zalvara.countdown

import android.os.Looper
import android.view.ContextThemeWrapper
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
class CountdownPresenterTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun blockModeShowsConnectingInMinutesAndSeconds() {
        val viewModel = CountdownViewModel()
        val container = FrameLayout(context)
        val nowSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // The end time is rounded down to a whole second, so the title starts at 02:05. The regex
        // also allows down to 02:00, which leaves time for a slow run.
        val state = ScreenState.Countdown(endTimeMillis = TimeUnit.SECONDS.toMillis(nowSec + 125))
        val presenter = CountdownPresenter(viewModel)

        presenter.bind(state, container)
        // The same container is bound twice, first in normal mode and then with isBlock, so the
        // checks below see the state after rebinding into block mode.
        presenter.bind(state, container, isBlock = true)
        shadowOf(Looper.getMainLooper()).idle()

        // The bound layout is read as the container's first child.
        val root = container.getChildAt(0)
        val title = root.findViewById<TextView>(R.id.titleLabel)!!.text.toString()
        assertTrue(title, title.matches(Regex("Connecting in 02:0[0-5]")))
        assertEquals(context.getString(R.string.live_block_subtitle),
            root.findViewById<TextView>(R.id.subtitleText)!!.text.toString())
        root.findViewById<android.view.View>(R.id.second_image)!!.performClick()
        assertEquals(CountdownEvent.SecondaryClick, viewModel.events.value)
    }
}
