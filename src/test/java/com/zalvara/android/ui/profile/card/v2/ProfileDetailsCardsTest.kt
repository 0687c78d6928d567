/*
 * Robolectric tests of the two profile-page cards, ProfileDetailsDrCardView2 and
 * ProfileDetailsCardView2, which share one activity. profile() builds a profile with a contact
 * status and optional gender, hidden and reported flags. drCard and detailsCard put a card in the
 * activity and bind its journey and host fragment before setting the profile. text() idles the
 * main looper and reads the btn_message text from a message slot's first child, or returns null
 * when that slot is hidden or empty. One test drives the menu through the card's view model and
 * records what reaches the host's action listener.
 */
package com.zalvara.android.ui.profile.card.v2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.profilecard.ShowReportMisuseScreen
import com.zalvara.android.model.profile.menu.ProfileMenu
import profilecard.ShowProfileMenu
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile-page cards show the relationship's status line for the profile they are given. */
@RunWith(RobolectricTestRunner::class)
class ProfileDetailsCardsTest {
    /**
     * Built once per test instance; each helper calls setContentView, so a second card in the same
     * test replaces the first.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun profile(status: String, gender: String = "Female", hidden: Boolean = false, reported: Boolean = false) = Profile(
        id = "SH1",
        basic = Profile.Basic("Asha", gender = gender),
        relationshipActions = Profile.RelationshipActions(status, is_reported = reported),
        account = Profile.Account("SH1", hidden = hidden)
    )

    private fun text(slot: FrameLayout): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null for a slot that is not visible or has no child, and only the first child is
        // ever read.
        if (slot.visibility != View.VISIBLE || slot.childCount == 0) return null
        return slot.getChildAt(0).findViewById<TextView>(R.id.btn_message).text.toString()
    }

    private fun drCard(profile: Profile): ProfileDetailsDrCardView2 {
        val card = ProfileDetailsDrCardView2(activity)
        activity.setContentView(card)
        // Attached with a fresh BaseDRFragment2 host before setProfile; the details card below is
        // set up with initialize and a BaseProfileDetailFragment2 instead.
        card.attach(activity, EventJourney("daily_recommendations"), BaseDRFragment2())
        card.setProfile(profile)
        return card
    }

    private fun detailsCard(profile: Profile): ProfileDetailsCardView2 {
        val card = ProfileDetailsCardView2(activity)
        activity.setContentView(card)
        card.initialize(activity, EventJourney("matches"), BaseProfileDetailFragment2())
        card.setProfile(profile, ProfileTypeConstants.matches)
        return card
    }

    @Test
    fun declinedInvitationIsShownWithTheProfilesGender() {
        // Gender defaults to "Female", which gives "her"; passing "Male" to the other card type
        // gives "his".
        assertEquals("You declined her invitation.", text(drCard(profile("member_declined")).binding.flOtherMessages))
        assertEquals("You declined his invitation.", text(detailsCard(profile("member_declined", "Male")).binding.flOtherMessages))
    }

    @Test
    fun blockedProfileSaysReportedOnlyWhenReported() {
        // With is_reported true the blocked line says "reported"; with the default false it says
        // "blocked". Each case uses a different card type.
        assertEquals("You have reported this profile.", text(drCard(profile("member_blocked", reported = true)).binding.flOtherMessagesCenter))
        assertEquals("You have blocked this profile.", text(detailsCard(profile("member_blocked")).binding.flOtherMessagesCenter))
    }

    @Test
    fun reportFromTheMenuGoesToTheHostAsAReportMisuseScreen() {
        val card = detailsCard(profile("not_contacted"))
        val received = mutableListOf<ParentAction>()
        card.profileCardActionListener = object : ActionListener<ParentAction> {
            override fun onActionStateReceived(action: ParentAction): Boolean {
                received.add(action)
                // Records every action it receives but returns true only for
                // ShowReportMisuseScreen; the assertion reads the last action recorded.
                return action is ShowReportMisuseScreen
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Posts a menu state with a single "report" item straight to the view model instead of
        // tapping a menu button; the following idle delivers the post so the bottom sheet can be
        // added.
        card.viewModel.stateLiveData.postValue(ShowProfileMenu(listOf(ProfileMenu("report", "Report"))))
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the fragment manager holds no sheet or more than one.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ProfileOptionBottomSheet>().single()
        (sheet.view as ViewGroup).getChildAt(0).performClick()
        // The expected action carries the profile id and display name from profile(), and the flow
        // from the menu item's key.
        assertEquals(ShowReportMisuseScreen("SH1", mapOf("flow" to "report", "display_name" to "Asha")), received.last())
    }

    @Test
    fun hiddenAccountOverridesTheContactStatus() {
        val card = detailsCard(profile("member_declined", hidden = true))
        // The hidden-account line goes in the centre slot, and the ordinary slot stays empty even
        // though the status is member_declined.
        assertEquals("Asha has hidden her profile.", text(card.binding.flOtherMessagesCenter))
        assertEquals(null, text(card.binding.flOtherMessages))
    }
}
