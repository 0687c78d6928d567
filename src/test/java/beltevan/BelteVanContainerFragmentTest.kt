/*
 * Exercises the matches stack through real fragments and the stub backend. The stack is opened
 * either from MatchesSwitcherFragment added alone to a bare activity, or from the My Matches tab
 * of a home signed in in bucket B. Tests find shown TextViews and Buttons by text in a tree walk,
 * tap them and poll with idleUntil while advancing the main looper. They then read swipe status
 * and action tables from the backend. root holds the tree being searched, and openStack or
 * openMyMatchesStackFromHome must set it before shown, tap or switcher is used.
 */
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
import com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment.SwipeDRContainerFragment
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.utils.constants.AppConstants
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import home.HomeScreens
import home.waitFor
import org.junit.Assert.assertTrue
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

    private val homes = HomeScreens()

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    /**
     * Depth-first, with the parent listed before its children; a view that isn't a ViewGroup
     * yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    /**
     * Polls at most 100 times, each round advancing the looper clock 200 ms and sleeping 20 ms for
     * background threads, so about 20 s of looper time and 2 s of real time in all. It returns
     * silently when the rounds run out, so the assertion that follows is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private lateinit var root: View

    /**
     * Buttons are excluded, so only visible label text counts as shown.
     */
    private fun shown(text: String) = views(root).any { it is TextView && it !is Button && it.isShown && it.text == text }

    /**
     * first throws NoSuchElementException when no shown button has this text.
     */
    private fun tap(text: String) = views(root).first { it is Button && it.isShown && it.text == text }.performClick()

    private fun openStack() {
        val app = RuntimeEnvironment.getApplication()
        // Points the app's API base URL at the stub backend; commit writes synchronously, so the
        // value is stored before the fragment is created.
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).apply {
            setMemberLogin(SwipeRoutes.MEMBER)
            setMemberInfo(MemberInfo(memberLogin = SwipeRoutes.MEMBER, premiumStatus = "false", gender = "Female"))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The tab is switched from its list to the stack, and the test then waits for the first
        // card, Anjali.
        tab.switchToStack()
        root = tab.requireView()
        idleUntil { shown("Anjali") }
    }

    @Test
    fun theStackShowsTheMatchesAndItsSwipesReachTheBackend() {
        openStack()
        assertEquals(true, shown("Anjali"))
        // Anjali is SH101 and the next card, Priya, is SH102: a right swipe connects one and a
        // left swipe declines the other.
        tap("Swipe right")
        idleUntil { shown("Priya") }
        tap("Swipe left")
        idleUntil { status("SH101") == "member_contacted" && status("SH102") == "member_declined" }
        assertEquals("member_contacted", status("SH101"))
        assertEquals("member_declined", status("SH102"))
        // The connected counter reaches one only after the connect has gone through.
        idleUntil { views(root).any { it is TextView && it.text == "Connected (1)" } }
        assertEquals(true, views(root).any { it is TextView && it.text == "Connected (1)" })
    }

    /**
     * Swipe statuses are keyed by member login and profile id, joined by a colon.
     */
    private fun status(id: String) = backend.table("swipe_status")[SwipeRoutes.MEMBER + ":" + id]

    @Test
    fun undoOnTheSnackbarBringsTheConnectedCardBackAndSendsNothing() {
        openStack()
        tap("Swipe right")
        idleUntil { shown("Priya") && views(root).any { it is Button && it.isShown && it.text == "Undo" } }
        tap("Undo")
        idleUntil { shown("Anjali") }
        assertEquals(true, shown("Anjali"))
        // Undo taken while the snackbar shows leaves SH101 untouched at the backend.
        assertEquals("not_contacted", status("SH101"))
    }

    /** Signs in a free woman in bucket B from the home, whose daily stack lives too, and opens My Matches' stack. */
    private fun openMyMatchesStackFromHome(): MatchesSwitcherFragment {
        // The member info is given as JSON: a free, female member.
        val home = homes.signInFromSplashInBucketB(backend, SwipeRoutes.MEMBER, """{"premium_status":"false","gender":"Female"}""")
        waitFor { home.supportFragmentManager.findFragmentById(R.id.frame_container)?.view?.findViewById<View>(R.id.tabs) != null }
        val panel = home.supportFragmentManager.findFragmentById(R.id.frame_container)!!
        // The daily recommendation stack must be live in the same panel before My Matches is
        // opened, so both stacks coexist.
        waitFor { panel.childFragmentManager.fragments.any { it is SwipeDRContainerFragment } }
        assertTrue(panel.childFragmentManager.fragments.any { it is SwipeDRContainerFragment })

        panel.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(AppConstants.MATCHES_SUB_TABS.MY_MATCHES.ordinal)!!.select()
        // first throws if My Matches has not added its switcher fragment.
        val tab = panel.childFragmentManager.fragments.filterIsInstance<MatchesSwitcherFragment>().first()
        root = tab.requireView()
        idleUntil { switcher() != null }
        switcher()!!.performClick()
        idleUntil { shown("Anjali") }
        return tab
    }

    /**
     * The switcher is the shown TextView whose text is this single character.
     */
    private fun switcher() = views(root).firstOrNull { it is TextView && it.isShown && it.text == "\u21C4" }

    /**
     * From the home of a free woman in bucket B, whose daily stack lives too: My Matches' switcher opens the
     * stack, one right swipe sends one connect, from the matches stack, and the stack's switcher brings the list back.
     */
    @Test
    fun fromHomeMyMatchesSwitcherOpensTheStackWhoseSwipeSendsOneConnect() {
        val tab = openMyMatchesStackFromHome()
        tap("Swipe right")
        idleUntil { status("SH101") == "member_contacted" }
        // Six seconds of looper time, a real pause for background threads and a final drain let
        // any delayed or repeated connect be sent before the single recorded action is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // The recorded value marks a connect sent from the matches stack, not from the daily one.
        assertEquals("connect@matches", backend.table("swipe_actions")["${SwipeRoutes.MEMBER}:SH101"])

        root.findViewById<View>(R.id.btn_switcher).performClick()
        // The stack's btn_switcher puts MatchesFragment2 back into switcher_container and shows
        // the list's switcher again.
        idleUntil { tab.childFragmentManager.findFragmentById(R.id.switcher_container) is MatchesFragment2 && switcher() != null }
        assertTrue(tab.childFragmentManager.findFragmentById(R.id.switcher_container) is MatchesFragment2 && switcher() != null)
    }

    /** A right swipe, then at once the stack's switcher: the swipe stands as the stack closes, and one connect goes. */
    @Test
    fun aSwipeInItsUndoWindowStandsWhenTheStackCloses() {
        openMyMatchesStackFromHome()
        tap("Swipe right")
        idleUntil { views(root).any { it is Button && it.isShown && it.text == "Undo" } }
        // The stack is closed while its Undo is still offered.
        root.findViewById<View>(R.id.btn_switcher).performClick()
        // Closing the stack commits the pending swipe rather than dropping it, and exactly one
        // connect is recorded.
        idleUntil { status("SH101") == "member_contacted" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("connect@matches", backend.table("swipe_actions")["${SwipeRoutes.MEMBER}:SH101"])
    }
}
