package listing

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.search.refine.RefineActivity
import com.zalvara.android.utils.constants.AppConstants
import home.HomeScreens
import home.signInHomeMember
import home.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.ProfileRoutes

/** What the list screens add to the home screen's matches tabs: the tab counts and the refine button. */
@RunWith(RobolectricTestRunner::class)
class MatchesTabsTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val homes = HomeScreens()

    init {
        signInHomeMember(app, backend)
        listOf("SH201" to "Anjali", "SH202" to "Lakshmi", "SH203" to "Meera").forEach { (id, name) -> backend.table("profiles")[id] = ProfileRoutes.profile(id, name, "female").toString() }
    }

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    /** The home screen's matches tabs, with [tab] selected. */
    private fun tabs(tab: AppConstants.MATCHES_SUB_TABS): Pair<MainActivity, TabLayout> {
        val activity = homes.start()
        val panel = { activity.supportFragmentManager.findFragmentById(R.id.frame_container) }
        waitFor { panel()?.view?.findViewById<View>(R.id.tabs) != null }
        val tabs = panel()!!.requireView().findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(tab.ordinal)!!.select()
        return activity to tabs
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theNewTabsTitleCarriesItsListsCount() {
        backend.table("profile_lists")["SH99999:recently_joined"] = "SH201,SH202,SH203"
        val (_, tabs) = tabs(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES)
        val title = { tabs.getTabAt(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES.ordinal)!!.text.toString() }
        waitFor { title() == "New (3)" }
        assertEquals("New (3)", title())
    }

    @Test
    fun refineOpensWithTheListsSearchKey() {
        backend.table("profile_lists")["SH99999:matches"] = "SH201,SH202"
        val (activity, _) = tabs(AppConstants.MATCHES_SUB_TABS.MY_MATCHES)
        val list = { all(activity.supportFragmentManager).filterIsInstance<MatchesFragment2>().firstOrNull { it.profileType == ProfileTypeConstants.matches } }
        val rows = { (list()?.view?.findViewById<RecyclerView>(R.id.matches_list)?.adapter as? MatchesAdapter)?.items.orEmpty() }
        waitFor { rows().any { it is ProfileId } }
        list()!!.requireView().findViewById<View>(R.id.fab_matches_refine).performClick()
        val refine = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RefineActivity::class.java.name, refine.component?.className)
        assertEquals("SH99999:matches:N", refine.getStringExtra("pg_searchresults_id"))
    }
}
