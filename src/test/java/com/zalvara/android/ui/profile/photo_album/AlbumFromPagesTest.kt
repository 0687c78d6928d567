/*
 * Drives the real home screen against the local backend to a profile page in two ways: a matches
 * sub-tab card that starts the profile detail activity, and the daily recommendations pager's
 * page. The test then taps the single photo and follows the started intent into an AlbumActivity,
 * whose Connect must write member_contacted for that profile. home seeds the backend before the
 * screen starts, find searches view trees depth first, and started captures the next started
 * intent. Each started activity is built by hand from the intent Robolectric recorded.
 */
package com.zalvara.android.ui.profile.photo_album

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.profile.card.ProfileCardView
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import com.zalvara.android.utils.constants.AppConstants
import home.HomeScreens
import home.signInHomeMember
import home.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.ProfileRoutes

/**
 * The album as the app opens it for a member without a photo whose photo gamification is off (the
 * server's setting): a tap on the photo of a list's profile page or of the daily matches' page opens
 * the profile's large photos, and the album's connect reaches the backend for that profile.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumFromPagesTest {
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val homes = HomeScreens()

    /**
     * Sign-in runs in the constructor, so each test instance is signed in before home seeds its
     * tables.
     */
    init { signInHomeMember(app, backend) }

    @After
    fun stop() {
        homes.end()
        backend.stop()
    }

    /**
     * Both the seeded profile and connectInAlbum's check use this list, so the album's Image_array
     * must match it entry for entry and in order.
     */
    private fun photos(id: String) = listOf("https://photos.local/$id-1.jpg", "https://photos.local/$id-2.jpg")

    /** The home screen once it has the member's setting from the backend; [id]'s profile shows two large photos. */
    private fun home(id: String): MainActivity {
        // Both settings are keyed by SH99999, the same id that prefixes the swipe_status keys
        // checked later.
        backend.table("photo_gamification")["SH99999"] = "false"
        backend.table("swipe_connects_left")["SH99999"] = "3"
        // A profile already stored under id is reused, and otherwise a new one is built; either
        // way photo_details is replaced with show_photo and the two large URLs.
        val profile = JsonParser.parseString(backend.table("profiles")[id] ?: ProfileRoutes.profile(id, "Nisha", "female").toString()).asJsonObject
        profile.add("photo_details", JsonObject().apply {
            addProperty("photo_status", "show_photo")
            addProperty("show_photo_count", true)
            add("photos", JsonArray().apply { photos(id).forEach { add(JsonObject().apply { addProperty("large", it) }) } })
        })
        backend.table("profiles")[id] = profile.toString()
        val activity = homes.start()
        // The preference defaults to true when it is absent, so the wait ends only once the app
        // has stored false.
        waitFor { !PreferenceUtil.getInstance(app).getBooleanPreference("photo_gamification_enabled", true) }
        return activity
    }

    private fun find(view: View, text: String): View? {
        // Only a shown TextView whose text is exactly equal matches, so a hidden copy of the label
        // is skipped.
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun started(from: Activity): Intent {
        var next: Intent? = null
        // Reading nextStartedActivity removes the intent from the queue, so it is captured inside
        // the wait rather than read again afterwards.
        waitFor { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The album that [from] started: its photos are [id]'s, and its connect reaches the backend. */
    private fun connectInAlbum(from: Activity, id: String) {
        val intent = started(from)
        assertEquals(AlbumActivity::class.java.name, intent.component?.className)
        assertEquals(photos(id), intent.getStringArrayExtra("Image_array")?.toList())
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().visible().get()
        waitFor { find(album.window.decorView, "Connect") != null }
        find(album.window.decorView, "Connect")!!.performClick()
        waitFor { backend.table("swipe_status")["SH99999:$id"] == "member_contacted" }
        assertEquals("member_contacted", backend.table("swipe_status")["SH99999:$id"])
    }

    @Test
    fun aListsProfilePageOpensTheAlbum() {
        backend.table("profile_lists")["SH99999:recently_joined"] = "SH301"
        val home = home("SH301")
        val panel = { home.supportFragmentManager.findFragmentById(R.id.frame_container)!!.requireView() }
        // The fragment or its view may not exist yet, so the exception from requireView counts as
        // not ready and not as a failure.
        waitFor { runCatching { panel().findViewById<View>(R.id.tabs) != null }.getOrDefault(false) }
        panel().findViewById<TabLayout>(R.id.tabs).getTabAt(AppConstants.MATCHES_SUB_TABS.NEW_MATCHES.ordinal)!!.select()
        fun card(v: View): ProfileCardView? =
            v as? ProfileCardView ?: (0 until ((v as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { card((v as ViewGroup).getChildAt(it)) }
        waitFor { card(panel())?.binding?.tvName?.text?.toString() == "Nisha" }
        // Drains the intents the home screen started earlier, so started(home) below returns the
        // one caused by the card click.
        while (shadowOf(home).nextStartedActivity != null) Unit
        card(panel())!!.performClick()
        val page = Robolectric.buildActivity(ProfileDetailActivity3::class.java, started(home)).setup().visible().get()
        waitFor { find(page.window.decorView, "Nisha") != null }
        page.findViewById<View>(R.id.image_view_single_photo).performClick()

        connectInAlbum(page, "SH301")
    }

    @Test
    fun theDailyMatchesPageOpensTheAlbum() {
        val home = home("SH101")
        var dr: BaseDRFragment2? = null
        waitFor {
            // Any link of this chain may be missing while the screen loads; runCatching and the
            // safe calls turn that into null, and the wait polls again.
            dr = runCatching {
                home.supportFragmentManager.findFragmentById(R.id.frame_container)?.childFragmentManager?.fragments
                    ?.filterIsInstance<DRRedesignFragment>()?.firstOrNull()
                    ?.pagerFragment?.childFragmentManager?.fragments?.filterIsInstance<BaseDRFragment2>()?.firstOrNull()
            }.getOrNull()
            dr?.view?.let { find(it, "Anjali") } != null
        }
        // Earlier intents are drained again, so that connectInAlbum sees the album started by the
        // photo tap.
        while (shadowOf(home).nextStartedActivity != null) Unit
        dr!!.requireView().findViewById<View>(R.id.image_view_single_photo).performClick()

        connectInAlbum(home, "SH101")
    }
}
