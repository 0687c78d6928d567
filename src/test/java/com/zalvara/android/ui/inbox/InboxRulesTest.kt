/*
 * Robolectric tests of inbox rules that need no backend. They cover title lookup by version and
 * viewer gender, which filter events get tracked, member-row indexing, expiry wording, which card
 * layout inflateCardBinding picks, and when the accept animation takes its lock. Each test builds
 * its inputs directly and checks the returned value, binding class or tracked events.
 */
package com.zalvara.android.ui.inbox

import android.widget.FrameLayout
import app.experiments.ExperimentKey
import app.inbox.lookup.MemberIndexFinder
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.inbox.base.InboxBaseItem
import com.zalvara.android.ui.inbox.expiring.cta.getExpiryText
import com.zalvara.android.ui.inbox.received.InboxRefineTitleProvider
import com.zalvara.android.ui.inbox.received.InboxRefineTitleProvider.SupportedVersions.V1
import com.zalvara.android.ui.inbox.received.InboxRefineTitleProvider.SupportedVersions.V2
import com.zalvara.android.ui.inbox.received.cta.v2.inflateCardBinding
import com.zalvara.android.ui.inbox.trackings.InboxReceivedFiltersTracking
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tracking.ProjectTracking
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.relationship.scene.LockHolder
import com.zalvara.android.ui.inbox.received.cta.v2.AcceptCtaView
import databinding.AcceptCtaBinding
import databinding.FilteredOutCardBinding
import databinding.MemberFilterBinding
import databinding.RemindCardBinding
import filter.PreOtpViewState
import foc.FocUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.TestNetwork
import viewstate.Cta
import viewstate.DeclinedInvitationDetailViewState
import viewstate.InvitationSentState

@RunWith(RobolectricTestRunner::class)
class InboxRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun titlesFallBackToTheInboxTableAndFollowGender() {
        // The V2 lookup names received_premium. The V1 lookup has no title for premium_inbox.
        val forMan = InboxRefineTitleProvider(context, GenderEnum.MALE)
        assertEquals("Premium", forMan.getTitle(ProfileTypeConstants.received_premium, V2))
        assertEquals("", forMan.getTitle(ProfileTypeConstants.premium_inbox, V1))
        // The sent-viewed title names the other gender: a male viewer sees Her, and a female
        // viewer sees Him.
        assertEquals("Viewed by Her", forMan.getTitle(ProfileTypeConstants.sent_viewed_by_profile, V1))
        assertEquals("Viewed by Him", InboxRefineTitleProvider(context, GenderEnum.FEMALE).getTitle(ProfileTypeConstants.sent_viewed_by_profile, V1))
    }

    @Test
    fun filterTrackingOnlyForReceivedListsAndKnownTitles() {
        // The tracker queue is shared across tests, so it is cleared first.
        SnowPlowKafkaTracker.queue.clear()
        val tracking = InboxReceivedFiltersTracking(ProjectTracking(TestNetwork.prefs().get()), SnowPlowKafkaTracker(TestNetwork.prefs().get()))
        fun option(type: ProfileTypeConstants, title: String) = object : PreOtpViewState {
            override fun profileType() = type
            override fun title() = title
        }
        // No event here: a list that contains sent_inbox is not tracked, even when it also holds
        // received_inbox.
        tracking.trackListOpened(listOf(ProfileTypeConstants.sent_inbox, ProfileTypeConstants.received_inbox))
        // The title "premium" gives no event, while "Filtered Out" maps to the event name
        // filtred_out.
        tracking.trackFilterSelected(option(ProfileTypeConstants.received_premium, "premium"))
        tracking.trackListOpened(listOf(ProfileTypeConstants.received_inbox))
        tracking.trackFilterSelected(option(ProfileTypeConstants.received_filtered_out, "Filtered Out"))
        // Exactly two events are expected, in this order.
        assertEquals(listOf("opened", "filtred_out"), SnowPlowKafkaTracker.queue.map { it.params["event_name"] })
    }

    @Test
    fun memberIndexCountsOnlyMemberRows() {
        // The header row is not counted. A is member 0 and B is member 1, although B is the third
        // row.
        val rows = listOf(InboxBaseItem("header"), InboxBaseItem(MiniProfileData("A")), InboxBaseItem(MiniProfileData("B")))
        assertEquals(1, MemberIndexFinder.indexOfMember(rows, "B"))
        assertEquals(-1, MemberIndexFinder.indexOfMember(rows, "C"))
        // A null list makes the call throw rather than return -1.
        assertTrue(runCatching { MemberIndexFinder.indexOfMember(null, "B") }.isFailure)
    }

    @Test
    fun expiryTextNamesTheDaysLeft() {
        // One day takes the singular and three takes the plural. The expired state gives no text,
        // whatever the count.
        assertEquals("Your interest expires in 1 day.", getExpiryText(context, EnumExpiringStates.expiring_soon, 1))
        assertEquals("Your interest expires in 3 days.", getExpiryText(context, EnumExpiringStates.expiring_soon, 3))
        assertEquals("", getExpiryText(context, EnumExpiringStates.expired, 3))
    }

    @Test
    fun filteredOutCardWinsOverRemindUnlessAccessIsAllowed() {
        // Builds a FOC use case whose experiment key returns the given bucket for every key.
        fun foc(bucket: ExperimentBucket) = FocUseCase(object : ExperimentKey {
            override fun getBucket(key: String) = bucket
        }, SnowPlowKafkaTracker(TestNetwork.prefs().get()))
        // A remindable sent invitation, passed as both state arguments below.
        val state = InvitationSentState("ZAL2004", { _, _ -> }, ctaText = "Dipika", isRemindable = true)
        // Only the filtered flag, the bucket (through foc) and the access type change between
        // cases.
        fun card(filtered: Boolean, bucket: ExperimentBucket, type: AccessType) = inflateCardBinding(
            context, FrameLayout(context), true, state, state, filtered, true, foc(bucket), type
        )
        // A filtered card under default access gives the member-filter layout, and free access
        // gives the filtered-out card. An unfiltered card gets the remind card.
        assertTrue(card(true, ExperimentBucket.B, AccessType.DEFAULT) is MemberFilterBinding)
        assertTrue(card(true, ExperimentBucket.B, AccessType.FREE_ACCESS) is FilteredOutCardBinding)
        assertTrue(card(false, ExperimentBucket.B, AccessType.DEFAULT) is RemindCardBinding)
    }

    @Test
    fun acceptAnimationTakesTheLockOnlyAfterAClick() {
        // The lock stub keeps its state in a plain field, so the assertions can read it.
        val lock = object : LockHolder {
            var locked = false
            override fun isLocked() = locked
            override fun lock() { locked = true }
            override fun release() { locked = false }
        }
        var accepted = 0
        val view = AcceptCtaView(true, lock)
        // The callback counts only ACCEPT actions.
        val state = DeclinedInvitationDetailViewState("ZAL2001", { _, cta -> if (cta == Cta.ACCEPT) accepted++ })
        val binding = view.find(context, state, FrameLayout(context)) as AcceptCtaBinding
        // Before any click, animate leaves the lock free.
        view.animate()
        assertFalse(lock.isLocked())
        // The click goes through the binding's btnRemind. Afterwards animate takes the lock, and
        // the accept callback has fired once.
        binding.btnRemind.performClick()
        view.animate()
        assertTrue(lock.isLocked() && accepted == 1)
    }
}
