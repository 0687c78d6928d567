/*
 * Robolectric tests of the profile page's actions against the stub backend. open() signs SH99999
 * in, rewrites the stored profile with four sections and a horoscope chart URL, applies an
 * optional change, then launches the screen with a one-profile list. It waits until a relationship
 * or upgrade button is shown. find() searches the view tree depth-first for a shown TextView with
 * one of the given texts; shown() scrolls the sections list until a text appears; tap() clicks it
 * and waits for a dialog or an activity start; started() takes the next started intent and checks
 * that the manifest resolves it. Each test then asserts on a dialog, an intent or a backend table.
 */
package com.zalvara.android.ui.profile.detail

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.monetization_of_accept.premium.ItsAMatchPremiumActivity
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Backend
import start.idleUntil
import start.signInMember

/**
 * The profile page's jobs, driven through the profile screen as the lists open it (a profile of a
 * list, its id and the list's ids) for a signed-in free member: the page's section buttons, its
 * relationship buttons and its upgrade overlay, with the stub backend behind them.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDetailJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a fresh instance per test, so each test has its own backend tables, and stop()
     * shuts the backend down after each test.
     */
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /**
     * Sets both key and title to the given key and adds one label/value object per pair; with no
     * pairs, as for "family" and "contact", the fields array is empty.
     */
    private fun section(key: String, vararg fields: Pair<String, String>) = JsonObject().apply {
        addProperty("key", key)
        addProperty("title", key)
        add("fields", JsonArray().apply {
            fields.forEach { (label, value) -> add(JsonObject().apply { addProperty("label", label); addProperty("value", value) }) }
        })
    }

    /**
     * change runs on the profile JSON after the default sections and horoscope are added, so it
     * can extend or overwrite them before the row is written back.
     */
    private fun open(id: String, change: JsonObject.() -> Unit = {}): ProfileDetailActivity3 {
        signInMember(app, backend, "SH99999")
        // The id must already exist in the stub's profiles table, because its JSON is parsed and
        // edited here.
        val profile = JsonParser.parseString(backend.table("profiles")[id]).asJsonObject
        profile.add("sections", JsonArray().apply {
            add(section("basic_details", "Age" to "27"))
            add(section("family"))
            add(section("astro_details", "Rashi" to "Mesh"))
            add(section("contact"))
        })
        // The chart URL ends in the id plus ".png", which the horoscope test expects to find in
        // the dialog.
        profile.add("horoscope", JsonObject().apply { addProperty("chart_url", "https://charts.local/$id.png") })
        profile.change()
        backend.table("profiles")[id] = profile.toString()
        val intent = Intent(app, ProfileDetailActivity3::class.java)
            .putExtra("profile_type", "matches")
            .putExtra("profile_id", id)
            .putStringArrayListExtra("profiles", arrayListOf(id))
        // visible() attaches the window so isShown can be true; the wait accepts Connect Now,
        // Accept or the upgrade text, because which one appears depends on the profile's state.
        return Robolectric.buildActivity(ProfileDetailActivity3::class.java, intent).setup().visible().get()
            .also { activity -> idleUntil { find(activity.window.decorView, "Connect Now", "Accept", app.getString(R.string.upgrade_now)) != null } }
    }

    private fun find(view: View, vararg texts: String): View? {
        // isShown is false when the view or any ancestor is hidden, so text on pages that are not
        // displayed does not match.
        if (view is TextView && view.isShown && view.text.toString() in texts) return view
        // Children are searched in index order and the first match found depth-first wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), *texts)?.let { return it }
        return null
    }

    /** The view showing [text], once the page's sections have scrolled to it; null if none does. */
    private fun shown(activity: ProfileDetailActivity3, text: String): View? {
        val sections = activity.findViewById<RecyclerView>(R.id.rv_sections)
        // Each failed check scrolls the sections list by 200 pixels and returns false so the wait
        // goes on; scrolling stops as soon as the text is found.
        idleUntil { find(activity.window.decorView, text) != null || run { sections.scrollBy(0, 200); false } }
        return find(activity.window.decorView, text)
    }

    /** Taps [text] on the page and waits for the dialog or screen that it opens. */
    private fun tap(activity: ProfileDetailActivity3, text: String) {
        shown(activity, text)!!.performClick()
        // The wait ends on either a dialog that is showing or a queued activity start; peek leaves
        // that start in the queue for started().
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(activity).peekNextStartedActivity() != null }
    }

    private fun started(activity: ProfileDetailActivity3): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the also-block keeps it;
        // polling stops at the first non-null intent.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        // resolveActivity returns null when no manifest entry matches, so an intent for an
        // unregistered activity fails here with its component in the message.
        return next!!.also { assertNotNull("not registered: ${it.component}", app.packageManager.resolveActivity(it, 0)) }
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog.
     */
    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun viewContactTellsAFreeMemberToUpgrade() {
        val activity = open("SH110")
        tap(activity, "View contact")
        // Confirms the dialog that the View contact tap opens.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("View Contact")?.view != null }

        val dialog = activity.supportFragmentManager.findFragmentByTag("View Contact") as ViewContactDialogFragment
        // The member that open() signs in is a free member, so the contact dialog must show the
        // upgrade message.
        assertEquals(app.getString(R.string.view_contact_upgrade), dialog.requireView().findViewById<TextView>(R.id.txt_contact_message).text.toString())
    }

    @Test
    fun viewContactShowsAPayingMemberTheDetails() {
        val activity = open("SH110")
        // Switches the member to premium after the page has opened but before the tap, so the
        // contact flow sees the paid status.
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberInfo(memberLogin = "SH99999", premiumStatus = "true"))
        tap(activity, "View contact")
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dialog = { activity.supportFragmentManager.findFragmentByTag("View Contact")?.view }
        // Waits for the contact name to be filled in, then expects the upgrade message to be gone.
        idleUntil { dialog()?.findViewById<TextView>(R.id.txt_contact_name)?.text?.isNotEmpty() == true }

        assertEquals(View.GONE, dialog()!!.findViewById<View>(R.id.txt_contact_message).visibility)
    }

    @Test
    fun upgradeOverlayOpensThePlans() {
        // Adds mask_new_profile under "other", and the page is then expected to show the upgrade
        // overlay.
        val activity = open("SH110") { add("other", JsonObject().apply { addProperty("mask_new_profile", true) }) }
        idleUntil { find(activity.window.decorView, app.getString(R.string.upgrade_now)) != null }
        find(activity.window.decorView, app.getString(R.string.upgrade_now))!!.performClick()

        assertEquals(PaymentPlansActivity::class.java.name, started(activity).component?.className)
    }

    @Test
    fun requestsOpenTheMembersPhotosAndNumberVerification() {
        val activity = open("SH110")
        tap(activity, "Request photo or phone number")
        // Item 0 of the request list is the photo request and item 1 is the phone request; each is
        // followed by started(), which takes the intent off the queue so the next tap starts
        // clean.
        latestDialog().listView.performItemClick(null, 0, 0)
        val photos = started(activity)
        tap(activity, "Request photo or phone number")
        latestDialog().listView.performItemClick(null, 1, 1)
        val phone = started(activity)

        // Compared with the class name as a string.
        assertEquals("com.zalvara.android.ui.photo.MyPhotosActivity", photos.component?.className)
        assertEquals(NewNumberVerificationActivity::class.java.name, phone.component?.className)
        assertEquals(1002, phone.getIntExtra("number_verification_reg_type", 0))
    }

    @Test
    fun viewHoroscopeOffersTheChart() {
        val activity = open("SH110")
        tap(activity, "View horoscope")

        // The first item of the horoscope dialog's list must be the chart URL that open() stored.
        assertEquals("https://charts.local/SH110.png", latestDialog().listView.adapter.getItem(0))
    }

    @Test
    fun addFamilyOpensFamilyDetails() {
        val activity = open("SH110")
        tap(activity, "Add your family details")
        val family = started(activity)

        assertEquals(FamilyDetailActivity::class.java.name, family.component?.className)
        assertTrue(family.getBooleanExtra("FROM_PROFILE", false))
    }

    @Test
    fun acceptingAProfileThatConnectedCelebratesTheMatch() {
        // The profile has already contacted the member, so the page offers Accept; accepting must
        // change the status to member_accepted and start the match screen for SH102.
        backend.table("swipe_status")["SH99999:SH102"] = "profile_contacted"
        val activity = open("SH102")
        find(activity.window.decorView, "Accept")!!.performClick()
        idleUntil { backend.table("swipe_status")["SH99999:SH102"] == "member_accepted" }
        assertEquals("member_accepted", backend.table("swipe_status")["SH99999:SH102"])
        val match = started(activity)

        assertEquals(ItsAMatchPremiumActivity::class.java.name, match.component?.className)
        assertEquals("SH102", match.getStringExtra(ItsAMatchPremiumActivity.EXTRA_PROFILE_ID))
    }

    @Test
    fun connectAddsSimilarProfilesToThePage() {
        // Sets the "default" experiment to B and gives the member 3 connects before the screen
        // opens.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, 0).edit().putString("default", "B").commit()
        backend.table("swipe_connects_left")["SH99999"] = "3"
        val activity = open("SH101") {
            // Adds a partner-preferences comparison section after the four default sections.
            getAsJsonArray("sections").add(section("partnerPreferencesComparisonWithDetailsv3", "Age" to "25-30"))
        }
        find(activity.window.decorView, "Connect Now")!!.performClick()
        idleUntil { backend.table("swipe_status")["SH99999:SH101"] == "member_contacted" }
        assertEquals("member_contacted", backend.table("swipe_status")["SH99999:SH101"])
        // After connecting, a profile named Meera must appear somewhere once the sections have
        // scrolled.
        assertNotNull(shown(activity, "Meera"))
    }

    @Test
    fun eachPageShowsAndActsOnItsOwnProfile() {
        backend.table("swipe_status")["SH99999:SH102"] = "profile_contacted"
        backend.table("swipe_connects_left")["SH99999"] = "3"
        signInMember(app, backend, "SH99999")
        // Opens a two-profile list with SH101 first; unlike open(), this test does not rewrite the
        // stored profiles.
        val intent = Intent(app, ProfileDetailActivity3::class.java).putExtra("profile_type", "matches")
            .putExtra("profile_id", "SH101").putStringArrayListExtra("profiles", arrayListOf("SH101", "SH102"))
        val screen = Robolectric.buildActivity(ProfileDetailActivity3::class.java, intent).setup().visible()
        // Finds the pager fragment whose "param1" is the id and returns its view; first{} throws
        // while that page does not exist yet, and runCatching below turns that into false.
        fun page(id: String) = screen.get().profilePagerFragment.childFragmentManager.fragments
            .filterIsInstance<ProfileDetailFragment2>().first { it.arguments?.getString("param1") == id }.requireView()
        idleUntil { runCatching { find(page("SH101"), "Connect Now") != null && find(page("SH102"), "Accept") != null }.getOrDefault(false) }
        // Each page shows only the button for its own state: SH101 has no Accept and SH102 has no
        // Connect Now.
        assertEquals(listOf(null, null), listOf(find(page("SH101"), "Accept"), find(page("SH102"), "Connect Now")))

        find(page("SH101"), "Connect Now")!!.performClick()
        idleUntil { backend.table("swipe_status")["SH99999:SH101"] == "member_contacted" }
        // Connecting on SH101 must leave SH102's status and its Accept button unchanged.
        assertEquals("profile_contacted", backend.table("swipe_status")["SH99999:SH102"])
        assertNotNull(find(page("SH102"), "Accept"))
        // Every member-and-profile view count must stay at 3 or below.
        assertTrue(backend.table("profile_views").values.all { it.toInt() <= 3 })
        // Takes the activity through pause, stop and destroy at the end of the test.
        screen.pause().stop().destroy()
    }
}
