/*
 * Seeds the stub backend with profiles, a recently_joined list and a connect count for SH99999. It
 * then starts the home screen through HomeScreens, switches the matches panel to its NEW_MATCHES
 * sub-tab and finds each ProfileCardView by its name text. Each test taps one card control and
 * checks the backend table, dialog, popup menu, started activity or bottom sheet that results.
 * Experiment buckets and backend rows are written before newTab, so the home screen reads them
 * when it loads.
 */
package listing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import app.di.AppGraphModule
import com.zalvara.android.ui.filtered_out_communication.FOCViewContactBottomSheet
import com.zalvara.android.ui.filtered_out_communication.FOCWriteMessageBottomSheet
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.profile.card.ProfileCardView
import foc.FocUseCase
import com.zalvara.android.utils.constants.AppConstants
import home.HomeScreens
import home.signInHomeMember
import home.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import start.Backend
import stub.backend.ProfileRoutes

/** The home screen's New tab draws its profile rows as the listing card (ProfileCardView), with its buttons, menu and photo layers. */
@RunWith(RobolectricTestRunner::class)
class MatchesListCardsTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val homes = HomeScreens()

    /**
     * Runs after the three property initializers. Experiment preferences that tests write in their
     * bodies come later, so this sign-in does not clear them.
     */
    init { signInHomeMember(app, backend) }

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    /** Opens the New tab listing [profiles]; gives the home screen and a lookup of the cards by name. */
    private fun newTab(vararg profiles: JsonObject): Pair<com.zalvara.android.ui.main.MainActivity, (String) -> ProfileCardView> {
        profiles.forEach { p -> backend.table("profiles")[p["id"].asString] = p.toString() }
        // One connect is left, so the first connect succeeds and a second is expected to show the
        // upgrade dialog instead of writing a status.
        backend.table("swipe_connects_left")["SH99999"] = "1"
        // The ids are joined in argument order, e.g. "SH201,SH202", which sets the rows' order.
        backend.table("profile_lists")["SH99999:recently_joined"] = profiles.joinToString(",") { it["id"].asString }
        val activity = homes.start()
        val panel = { activity.supportFragmentManager.findFragmentById(R.id.frame_container) }
        waitFor { panel()?.view?.findViewById<View>(R.id.tabs) != null }
        // The sub-tab's enum ordinal is used directly as the TabLayout position.
        panel()!!.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES.ordinal)!!.select()
        // Walks the panel's view tree depth-first and collects every ProfileCardView. A card's own
        // children are not searched, and a leaf that is not a ViewGroup gives an empty list.
        fun cards(v: View): List<ProfileCardView> =
            if (v is ProfileCardView) listOf(v) else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { cards((v as ViewGroup).getChildAt(it)) }
        // Counts only cards that have a connect or view-contact button and a non-empty name, so
        // rows still binding are skipped. If fewer than profiles.size appear within 15 s, waitFor
        // returns anyway and the lookups below fail.
        waitFor { cards(panel()!!.requireView()).count { (it.findViewById<View?>(R.id.cta_button) ?: it.findViewById<View?>(R.id.cta_view_contact)) != null && it.binding.tvName.text.isNotEmpty() } == profiles.size }
        // The lookup walks the tree again on every call, so it finds the current view after a
        // rebind. first throws if no card shows that name.
        return activity to { name -> cards(panel()!!.requireView()).first { it.binding.tvName.text == name } }
    }

    @Test
    fun connectOnOneRowReachesTheBackendForItsProfileAndChangesOnlyItsRow() {
        val (_, card) = newTab(ProfileRoutes.profile("SH201", "Anjali", "female"), ProfileRoutes.profile("SH202", "Lakshmi", "female"))
        card("Anjali").findViewById<View>(R.id.cta_button).performClick()
        // Anjali's connect button vanishing is the sign that her connect was handled.
        waitFor { card("Anjali").findViewById<View>(R.id.cta_button) == null }
        assertEquals("member_contacted", backend.table("swipe_status")["SH99999:SH201"])
        assertNotNull(card("Lakshmi").findViewById<View>(R.id.cta_button))
        // With no connect left, the next connect tells the free member to upgrade.
        card("Lakshmi").findViewById<View>(R.id.cta_button).performClick()
        // A null text becomes the string "null" through toString, so polling never throws while no
        // dialog exists.
        val message = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString() }
        waitFor { message().contains("Upgrade") }
        assertEquals("You have used today's free connects. Upgrade to connect more.", message())
        // The refused connect must leave no status row for SH202.
        assertNull(backend.table("swipe_status")["SH99999:SH202"])
    }

    @Test
    fun aRowOpensItsOptionsMenu() {
        val (_, card) = newTab(ProfileRoutes.profile("SH203", "Meera", "female"))
        card("Meera").binding.ivOptions.performClick()
        waitFor { ShadowPopupMenu.getLatestPopupMenu() != null }
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf("Shortlist", "Don't show again", "Block", "Report profile"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }

    @Test
    fun aPhotoForPremiumMembersOnlyTellsTheFreeMemberToUpgrade() {
        // Photo gamification off (the server's setting), so the photo layer isn't hidden for a member without a photo.
        backend.table("photo_gamification")["SH99999"] = "false"
        // photo_status "when_i_contact" is the setting under which the card is expected to show
        // the premium-upgrade button.
        val profile = ProfileRoutes.profile("SH205", "Nisha", "female").apply { add("photo_details", JsonObject().apply { addProperty("photo_status", "when_i_contact") }) }
        val (activity, card) = newTab(profile)
        waitFor { card("Nisha").findViewById<View?>(R.id.btn_premium_upgrade) != null }
        // Drains every activity started during loading, so the assertion below sees only the start
        // caused by the tap.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        card("Nisha").findViewById<View>(R.id.btn_premium_upgrade).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PaymentPlansActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anAcceptedFilteredOutMembersRowOpensTheFilteredOutSheets() {
        // Written after init's sign-in and before newTab, so the home screen starts in bucket B of
        // the filtered-out experiment.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit().putString(FocUseCase.EXPERIMENT_KEY, "B").commit()
        backend.table("swipe_status")["SH99999:SH204"] = "member_accepted"
        // This key lists the other member first. Together with the accepted status, it is expected
        // to give the row view-contact and write-message buttons.
        backend.table("filtered_out")["SH204:SH99999"] = "Y"
        val (activity, card) = newTab(ProfileRoutes.profile("SH204", "Kavya", "female"))
        card("Kavya").findViewById<View>(R.id.cta_view_contact).performClick()
        // The view-contact sheet is found by its tag; the write-message sheet below is found by
        // type among the activity's fragments.
        waitFor { activity.supportFragmentManager.findFragmentByTag("foc_view_contact") is FOCViewContactBottomSheet }
        card("Kavya").findViewById<View>(R.id.cta_write_message).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is FOCWriteMessageBottomSheet } }
    }

    @Test
    fun whatsappBucketBGivesAContactedRowTheWhatsappChoices() {
        // The status is already member_contacted and the bucket is B, so the WhatsApp CTA is
        // expected without any tap.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, Context.MODE_PRIVATE).edit().putString("whatsapp_cta_experiment", "B").commit()
        backend.table("swipe_status")["SH99999:SH206"] = "member_contacted"
        val (_, card) = newTab(ProfileRoutes.profile("SH206", "Priya", "female"))
        assertNotNull(card("Priya").findViewById<View>(R.id.cta_whatsapp))
    }
}
