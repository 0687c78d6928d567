package beltevan

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.AppGraphModule
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.SwipeRoutes
import java.time.Duration

/** The My Matches tab's switcher opens the matches stack: a backend profile's card, and swipes that reach the backend. */
@RunWith(RobolectricTestRunner::class)
class BelteVanContainerFragmentTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private lateinit var root: View

    private fun shown(text: String) = views(root).any { it is TextView && it !is Button && it.isShown && it.text == text }

    private fun tap(text: String) = views(root).first { it is Button && it.isShown && it.text == text }.performClick()

    private fun openStack() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).apply {
            setMemberLogin(SwipeRoutes.MEMBER)
            setMemberInfo(MemberInfo(memberLogin = SwipeRoutes.MEMBER, premiumStatus = "false", gender = "Female"))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.switchToStack()
        root = tab.requireView()
        idleUntil { shown("Anjali") }
    }

    @Test
    fun theStackShowsTheMatchesAndItsSwipesReachTheBackend() {
        openStack()
        assertEquals(true, shown("Anjali"))
        tap("Swipe right")
        idleUntil { shown("Priya") }
        tap("Swipe left")
        idleUntil { status("SH101") == "member_contacted" && status("SH102") == "member_declined" }
        assertEquals("member_contacted", status("SH101"))
        assertEquals("member_declined", status("SH102"))
        idleUntil { views(root).any { it is TextView && it.text == "Connected (1)" } }
        assertEquals(true, views(root).any { it is TextView && it.text == "Connected (1)" })
    }

    private fun status(id: String) = backend.table("swipe_status")[SwipeRoutes.MEMBER + ":" + id]

    @Test
    fun undoOnTheSnackbarBringsTheConnectedCardBackAndSendsNothing() {
        openStack()
        tap("Swipe right")
        idleUntil { shown("Priya") && views(root).any { it is Button && it.isShown && it.text == "Undo" } }
        tap("Undo")
        idleUntil { shown("Anjali") }
        assertEquals(true, shown("Anjali"))
        assertEquals("not_contacted", status("SH101"))
    }
}
