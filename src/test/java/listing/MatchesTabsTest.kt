/*
 * Starts the home screen over a stub backend with five seeded profiles, selects a matches sub-tab
 * and inspects the MatchesFragment2 lists nested in child fragment managers. Rows are read from
 * each list's MatchesAdapter items, which mix ProfileId entries with banner, upgrade, add-photo
 * and redirection items. tapRow scrolls in 50-pixel steps, letting pages load, until the wanted
 * kind appears, then taps its view. Tests cover tab titles, the refine intent's search key, paging
 * and the redirect row. They also cover what promo, upgrade and add-photo rows open, replaying a
 * promo's intent into a second home screen.
 */
package listing

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerItem
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import com.zalvara.android.data.complete_your_profile.card_type_1.ProfileWithoutPhotoCardData
import com.zalvara.android.data.network.models.UpgradeBannerData
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.newmatches.NewMatchesRedirectListItemView
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.search.refine.RefineActivity
import com.zalvara.android.ui.setting.SettingsActivity
import com.zalvara.android.utils.constants.AppConstants
import home.HomeScreens
import home.signInHomeMember
import home.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import redirection.RedirectionItem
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
        // Only profile bodies are seeded here; each test writes its own profile_lists entry to
        // choose which ids appear and in what order.
        listOf("SH201" to "Anjali", "SH202" to "Lakshmi", "SH203" to "Meera", "SH204" to "Kavya", "SH205" to "Nisha").forEach { (id, name) -> backend.table("profiles")[id] = ProfileRoutes.profile(id, name, "female").toString() }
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

    /**
     * Lists each fragment followed by all its descendants, because the list fragments sit in the
     * panel's child managers rather than in the activity's own manager.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun list(activity: MainActivity, type: ProfileTypeConstants) =
        all(activity.supportFragmentManager).filterIsInstance<MatchesFragment2>().firstOrNull { it.profileType == type }?.view?.findViewById<RecyclerView>(R.id.matches_list)

    /**
     * A missing list, or an adapter of another type, gives an empty list, so waits can poll before
     * the list is built.
     */
    private fun rows(list: RecyclerView?) = (list?.adapter as? MatchesAdapter)?.items.orEmpty()

    /** Scrolls [list] (loading its pages) to its first row of the kind that [kind] picks and taps it. */
    private fun tapRow(list: () -> RecyclerView, kind: (Any) -> Boolean): View {
        // Each poll scrolls 50 px further before checking, so paging continues until a matching
        // row appears or the 15 s wait ends.
        waitFor { list().smoothScrollBy(0, 50); rows(list()).any(kind) }
        val at = rows(list()).indexOfFirst(kind)
        list().scrollToPosition(at)
        // scrollToPosition lays the row out on a later pass, so the view holder has to be awaited
        // before it can be tapped.
        waitFor { list().findViewHolderForAdapterPosition(at) != null }
        return list().findViewHolderForAdapterPosition(at)!!.itemView.also { it.performClick() }
    }

    @Test
    fun theNewTabsTitleCarriesItsListsCount() {
        backend.table("profile_lists")["SH99999:recently_joined"] = "SH201,SH202,SH203"
        val (_, tabs) = tabs(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES)
        val title = { tabs.getTabAt(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES.ordinal)!!.text.toString() }
        // The title is the label followed by the list's count in parentheses: three ids give "New
        // (3)".
        waitFor { title() == "New (3)" }
        assertEquals("New (3)", title())
    }

    @Test
    fun refineOpensWithTheListsSearchKey() {
        backend.table("profile_lists")["SH99999:matches"] = "SH201,SH202"
        val (activity, _) = tabs(AppConstants.MATCHES_SUB_TABS.MY_MATCHES)
        // Refine is tapped only once the My list shows a profile row, i.e. after its first page
        // has loaded.
        waitFor { rows(list(activity, ProfileTypeConstants.matches)).any { it is ProfileId } }
        activity.findViewById<View>(R.id.fab_matches_refine).performClick()
        val refine = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RefineActivity::class.java.name, refine.component?.className)
        // The expected key joins the member, the list name and "N" with colons.
        assertEquals("SH99999:matches:N", refine.getStringExtra("pg_searchresults_id"))
    }

    @Test
    fun overScrollingTheNewListShowsTheRedirectRowThatOpensMyMatches() {
        backend.table("profile_lists")["SH99999:recently_joined"] = "SH201,SH202"
        val (activity, _) = tabs(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES)
        val list = { list(activity, ProfileTypeConstants.recently_joined)!! }
        waitFor { rows(list()).any { it is ProfileId } }
        // Reads the list's attached child views, not the adapter data, so the redirect row counts
        // only once it is laid out on screen.
        val row = { (0 until list().childCount).map { list().getChildAt(it) }.filterIsInstance<NewMatchesRedirectListItemView>().firstOrNull() }
        waitFor { list().smoothScrollBy(0, 50); row() != null }
        row()!!.performClick()
        val tab = { activity.findViewById<TabLayout>(R.id.tabs).selectedTabPosition }
        // The tap is expected to move the activity's TabLayout to the MY_MATCHES position.
        waitFor { tab() == AppConstants.MATCHES_SUB_TABS.MY_MATCHES.ordinal }
        assertEquals(AppConstants.MATCHES_SUB_TABS.MY_MATCHES.ordinal, tab())
    }

    @Test
    fun theNewListLoadsItsNextPageBeforeItEndsWithTheRedirectRow() {
        backend.table("profile_lists")["SH99999:recently_joined"] = "SH201,SH202,SH203,SH204,SH205"
        val (activity, _) = tabs(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES)
        val list = { list(activity, ProfileTypeConstants.recently_joined)!! }
        waitFor { rows(list()).any { it is ProfileId } }
        // Scrolls until the last adapter item is a RedirectionItem. The assertion below then
        // expects all five ids, SH201 to SH205 in order, ahead of it, meaning the next page
        // arrived before the redirect row closed the list.
        waitFor { list().smoothScrollBy(0, 50); rows(list()).lastOrNull() is RedirectionItem }
        assertEquals((1..5).map { ProfileId("SH20$it") }, rows(list()).filterIsInstance<ProfileId>())
        assertTrue(rows(list()).last() is RedirectionItem)
    }

    /**
     * Taps the New list's promo row of [title] and [link] and starts the home with what the tap hands it; a link
     * that no activity takes would throw, as on a device.
     */
    private fun promoTapped(title: String, link: String): MainActivity {
        // One promo banner for SH99999 at position 1; the title and link are spliced into the JSON
        // as given.
        backend.table("promo_banners")["SH99999:b1"] = """{"id":"b1","title":"$title","deeplink":"$link","position":1}"""
        backend.table("profile_lists")["SH99999:recently_joined"] = "SH201,SH202,SH203,SH204,SH205"
        // With checkActivities(true), an intent that no activity resolves makes startActivity
        // throw.
        shadowOf(app).checkActivities(true)
        val (activity, _) = tabs(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES)
        // Drains the starts made while loading, so nextStartedActivity below returns the one the
        // tap made.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val row = tapRow({ list(activity, ProfileTypeConstants.recently_joined)!! }) { it is BannerItem }
        // The banner row's first child is expected to be the title TextView.
        assertEquals(title, ((row as ViewGroup).getChildAt(0) as TextView).text.toString())
        // Started through HomeScreens, so this second home screen is ended after the test along
        // with the first.
        val home = homes.start(shadowOf(activity).nextStartedActivity)
        waitFor { home.supportFragmentManager.findFragmentById(R.id.frame_container) != null }
        return home
    }

    /**
     * Pops every activity the home screen started, in order, until none remain, and drops intents
     * that have no component. A later call returns only the starts made since the previous call.
     */
    private fun opened(home: MainActivity) = generateSequence { shadowOf(home).nextStartedActivity }.filter { it.component != null }.toList()

    @Test
    fun aPromoRowsWebLinkOpensWhatItNames() {
        val home = promoTapped("Your contact filters", "https://www.zalvara.com/settings/contact-filters")
        var section: Intent? = null
        // Polls because the SettingsActivity start may come after other starts. The match is kept
        // in section from inside the lambda.
        waitFor { section = opened(home).firstOrNull { it.component?.className == SettingsActivity::class.java.name }; section != null }
        // The expected source is the link's last path segment.
        assertEquals("contact-filters", section?.getStringExtra("source"))
    }

    @Test
    fun aPromoRowsEmptyLinkOpensNothing() {
        // An empty link is expected to start no activity that names a component; intents without
        // one are ignored by opened.
        assertEquals(emptyList<Intent>(), opened(promoTapped("Festive offer", "")))
    }

    @Test
    fun aFreeMembersUpgradeRowOpensThePlans() {
        backend.table("profile_lists")["SH99999:recently_joined"] = "SH201,SH202,SH203"
        val (activity, _) = tabs(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES)
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // Waits, while scrolling, for an UpgradeBannerData row in the signed-in member's New list,
        // then taps it.
        tapRow({ list(activity, ProfileTypeConstants.recently_joined)!! }) { it is UpgradeBannerData }
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PaymentPlansActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theAddPhotoCardOfAMemberWithoutAPhotoOpensThePhotoPicker() {
        backend.table("profile_lists")["SH99999:recently_joined"] = "SH201,SH202,SH203"
        val (activity, _) = tabs(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES)
        val list = { list(activity, ProfileTypeConstants.recently_joined)!! }
        waitFor { rows(list()).any { it is ProfileWithoutPhotoCardData } }
        // The same steps as tapRow, but without scrolling while waiting: the add-photo item is
        // expected among the loaded rows.
        val at = rows(list()).indexOfFirst { it is ProfileWithoutPhotoCardData }
        list().scrollToPosition(at)
        waitFor { list().findViewHolderForAdapterPosition(at) != null }
        list().findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("BottomSheet Fragment") != null }
        // The picker sheet is found by its tag, then checked by type.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("BottomSheet Fragment") is ImagePickerBottomSheetFragment)
    }
}
