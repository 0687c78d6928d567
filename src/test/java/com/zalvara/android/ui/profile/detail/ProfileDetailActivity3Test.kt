/*
 * Robolectric tests of ProfileDetailActivity3, launched by open() with a profile type, a profile
 * id, a payment_referral of "{}" and a source of "launch". The first test checks the pager page's
 * argument and the result that finishWithResult builds. The second checks where back leads after
 * showMatchesPager. The third signs a member in against the stub backend, edits the stored
 * profile's contact status, and drives accept through the page's relationship view model until a
 * match result appears.
 */
package com.zalvara.android.ui.profile.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zalvara.android.data.preference.AppPreferenceHelper
import home.signInHomeMember
import home.waitFor
import itsamatch.ItsAMatchResult
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Backend

/** The profile screen opens its pager on the profile's page; its result: its launch extras, overridden by the page's, never the payment referral. */
@RunWith(RobolectricTestRunner::class)
class ProfileDetailActivity3Test {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private fun open(profileId: String = "SH1"): ProfileDetailActivity3 {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileDetailActivity3::class.java)
            .putExtra("profile_type", "daily_recommendations")
            .putExtra("profile_id", profileId)
            .putExtra("payment_referral", "{}")
            .putExtra("source", "launch")
        // setup() runs create, start and resume, so profilePagerFragment exists when the tests
        // read it; the page fragment inside it only appears after the main looper is idled.
        return Robolectric.buildActivity(ProfileDetailActivity3::class.java, intent).setup().get()
    }

    @Test
    fun finishWithResultSetsTheResultButKeepsTheScreen() {
        val activity = open()
        assertEquals(ProfileTypeConstants.daily_recommendations, activity.getProfileType())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = activity.profilePagerFragment.childFragmentManager.fragments.filterIsInstance<ProfileDetailFragment2>().single()
        // The page receives the profile id under the argument key "param1".
        assertEquals("SH1", page.arguments?.getString("param1"))

        // The bundle's "source" has the same key as the launch extra; the asserts show that the
        // page's value wins, the launch profile_id is kept, and payment_referral is left out.
        activity.finishWithResult(Bundle().apply { putString("source", "page"); putBoolean("connected", true) })

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("page", result.resultIntent.getStringExtra("source"))
        assertEquals("SH1", result.resultIntent.getStringExtra("profile_id"))
        assertEquals(true, result.resultIntent.getBooleanExtra("connected", false))
        assertNull(result.resultIntent.getStringExtra("payment_referral"))
        // The result is set, but the activity must not be finishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun showingTheMatchesPagerSendsBackToMyMatches() {
        val activity = open()
        // After showMatchesPager, back is expected to start MatchesActivity2 with the profile type
        // "matches".
        activity.showMatchesPager()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        activity.onBackPressed()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MatchesActivity2::class.java.name, next.component?.className)
        assertEquals("matches", next.getStringExtra("profile_type"))
    }

    @Test
    fun acceptFromTheRelationshipButtonsChecksForAMatch() {
        val app = RuntimeEnvironment.getApplication()
        signInHomeMember(app, backend)
        // Sets the member login, so the profile_views key read below is "SH99999:SH113".
        AppPreferenceHelper.getInstance(app).setMemberLogin("SH99999")
        val profile = JsonParser.parseString(backend.table("profiles")["SH113"]).asJsonObject
        // Replaces relationship_actions in the stored profile JSON and writes the row back before
        // the screen is opened.
        profile.add("relationship_actions", JsonObject().apply { addProperty("contact_status", "member_accepted") })
        backend.table("profiles")["SH113"] = profile.toString()
        val activity = open("SH113")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = activity.profilePagerFragment.childFragmentManager.fragments.filterIsInstance<ProfileDetailFragment2>().single()
        waitFor { page.relationshipViewModel.currentProfile.value != null }
        // Once settled, the opened profile has been fetched a bounded number of times.
        repeat(25) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(backend.table("profile_views").getValue("SH99999:SH113").toInt() <= 2)

        // Calls accept on the view model directly instead of clicking a button.
        page.relationshipViewModel.accept()
        waitFor { page.viewModel.itsAMatchLiveData.value != null }

        // The cast fails if the result is any ItsAMatchResult other than Matched.
        assertEquals("SH113", (page.viewModel.itsAMatchLiveData.value as ItsAMatchResult.Matched).data.id)
    }
}
