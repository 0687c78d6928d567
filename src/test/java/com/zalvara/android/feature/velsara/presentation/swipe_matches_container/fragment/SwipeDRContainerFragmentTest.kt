/*
 * Robolectric tests for SwipeDRContainerFragment. container() hosts it in a bare activity. The
 * tests switch the visible placeholders with showCountStack and render(ShowStackState), check
 * ActionTypeMapper, press Connect and Undo on a card loaded from the backend, and, from a full
 * home-screen flow, skip through the daily stack. views() flattens a view tree, and a card's name
 * is read as its first TextView that is not a Button.
 */
package com.zalvara.android.feature.velsara.presentation.swipe_matches_container.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.di.AppGraphModule
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import org.robolectric.RuntimeEnvironment
import home.HomeScreens
import home.waitFor
import stub.backend.SwipeRoutes
import androidx.appcompat.app.AppCompatActivity
import app.velsara.viewmodel.ShowStackState
import beltevan.ActionTypeMapper
import com.assameseshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions.ExternallyPerformedAction.ActionType
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.feature.velsara.presentation.velsara_component.fragment.DRStackComponentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.idleUntil

/** The DR swipe container swaps between its scenes and the stack, and maps page actions for the stack. */
@RunWith(RobolectricTestRunner::class)
class SwipeDRContainerFragmentTest {
    private val backend = Backend.start()

    private val homes = HomeScreens()

    /**
     * The home screens are ended before the backend they talk to is stopped.
     */
    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    /**
     * commitNow attaches the fragment synchronously, and the idle then lets its first posted work
     * run before the caller reads the view.
     */
    private fun container(): SwipeDRContainerFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SwipeDRContainerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun aSceneHidesTheStackAndShowStackStateBringsItBack() {
        val fragment = container()
        val root = fragment.requireView()
        // Passing a time 60 s ahead shows a scene: the stack is hidden, the no-result placeholder
        // is visible and the connected bottom sheet is gone.
        fragment.showCountStack(System.currentTimeMillis() + 60_000)
        assertEquals(View.GONE, root.findViewById<View>(R.id.stack_fragment_placeholder).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.fragment_placeholder_no_result_case).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.connected_bottomsheet).visibility)

        // Rendering ShowStackState swaps the two placeholders back.
        fragment.render(ShowStackState)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.stack_fragment_placeholder).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.fragment_placeholder_no_result_case).visibility)
    }

    @Test
    fun pageActionsCountForTheStack() {
        // ACCEPT counts as Connect, REPORT as Blocked and DECLINE as Ignored.
        assertEquals(ActionType.Connect, ActionTypeMapper.toActionType(ACTIONS.ACCEPT))
        assertEquals(ActionType.Blocked, ActionTypeMapper.toActionType(ACTIONS.REPORT))
        assertEquals(ActionType.Ignored, ActionTypeMapper.toActionType(ACTIONS.DECLINE))
    }

    /**
     * Depth-first, pre-order: the view itself, then each child's subtree in child order; a view
     * that is not a ViewGroup yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    @Test
    fun undoOnTheSnackbarPutsTheConnectedCardBackAndSendsNothing() {
        val app = RuntimeEnvironment.getApplication()
        // A mode of 0 is Context.MODE_PRIVATE.
        app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper.getInstance(app).apply {
            setMemberLogin(SwipeRoutes.MEMBER)
            setMemberInfo(MemberInfo(memberLogin = SwipeRoutes.MEMBER, premiumStatus = "false"))
        }
        val fragment = container()
        val root = fragment.requireView()
        // Only a shown Button whose text matches exactly counts.
        fun button(text: String) = views(root).firstOrNull { it is Button && it.isShown && it.text == text }
        // Empty when there is no DRStackComponentFragment yet or it has no view, so the waits
        // below can poll it safely.
        fun name() = fragment.childFragmentManager.fragments.filterIsInstance<DRStackComponentFragment>().firstOrNull()
            ?.view?.let { views(it) }?.firstOrNull { it is TextView && it !is Button }?.let { (it as TextView).text.toString() }.orEmpty()
        // Waits until the card and its Connect button are on screen.
        idleUntil { button("Connect") != null && name().isNotEmpty() }
        val first = name()
        button("Connect")!!.performClick()
        // After Connect, the next card shows and the snackbar offers Undo.
        idleUntil { name() != first && button("Undo") != null }
        button("Undo")!!.performClick()
        idleUntil { name() == first }
        assertEquals(first, name())
        // SH101's entry in the backend is still not_contacted, so the undone Connect never reached
        // the server.
        assertEquals("not_contacted", backend.table("swipe_status")["${SwipeRoutes.MEMBER}:SH101"])
    }

    /** From the home of a free woman in bucket B whose daily list holds 8 own profiles, Skip reaches a fourth card that shows its name. */
    @Test
    fun fromHomeTheDailyStacksFourthCardShowsItsName() {
        // Clears the profiles table so that the daily list holds only the eight profiles added
        // here.
        backend.table("profiles").clear()
        val names = listOf("Arup", "Biren", "Chandan", "Dipen", "Eshan", "Farhan", "Gautam", "Hiren")
        // IDs come from the index plus 1: index 0 gives "ZM1001" and index 7 gives "ZM1008".
        names.forEachIndexed { i, name -> SwipeRoutes.addProfile(backend, "ZM100${i + 1}", name, false, "not_contacted") }
        val home = homes.signInFromSplashInBucketB(backend, SwipeRoutes.MEMBER, """{"premium_status":"false","gender":"Female"}""")
        // Follows frame_container's fragment, then its child SwipeDRContainerFragment, then that
        // fragment's DRStackComponentFragment; null if any step is missing.
        fun stack() = home.supportFragmentManager.findFragmentById(R.id.frame_container)?.childFragmentManager?.fragments
            ?.filterIsInstance<SwipeDRContainerFragment>()?.firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<DRStackComponentFragment>()?.firstOrNull()?.view
        fun name() = stack()?.let { views(it) }?.firstOrNull { it is TextView && it !is Button }?.let { (it as TextView).text.toString() }.orEmpty()
        // Before each Skip, it checks that the card shows the expected name, so the cards come in
        // list order.
        for (shown in names.take(3)) {
            waitFor { name() == shown }
            views(stack()!!).first { it is Button && it.text == "Skip" }.performClick()
        }
        waitFor { name() == names[3] }
        assertEquals(names[3], name())
    }
}
