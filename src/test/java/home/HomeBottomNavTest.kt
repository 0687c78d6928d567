package home

import android.view.View
import android.widget.TextView
import com.assameseshaadi.android.R
import com.zalvara.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Backend

/** The home screen's bottom navigation: the count badges it shows from the backend's home counts. */
@RunWith(RobolectricTestRunner::class)
class HomeBottomNavTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    init { signInHomeMember(app, backend) }

    private val homes = HomeScreens()

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    @Test
    fun theUnselectedTabsShowTheBackendsHomeCounts() {
        val activity = homes.start()
        fun text(id: Int) = activity.findViewById<TextView>(id)
        // SH99999's home counts on the backend: 7 daily recommendations, 3 new chats and 1 missed call.
        // The home screen lands on the matches tab; the chat tab shows new chats and missed calls.
        waitFor { text(R.id.tvChatCount).visibility == View.VISIBLE }
        assertEquals("4", text(R.id.tvChatCount).text.toString())
        assertEquals(View.GONE, text(R.id.lblMatchesCount).visibility)

        activity.findViewById<View>(R.id.rlChat).performClick()
        waitFor { text(R.id.lblMatchesCount).visibility == View.VISIBLE }
        assertEquals("7", text(R.id.lblMatchesCount).text.toString())
        assertEquals(View.GONE, text(R.id.tvChatCount).visibility)
    }
}
