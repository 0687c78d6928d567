/*
 * Checks which layout MemberContactedProfileCardExpiringSceneFinder picks. The inputs are the
 * bucket, the experiment variant, access type, membership, and the reminder-sent and tip flags.
 * find wires a stub experiment client that returns the given variant for every feature, plus a
 * member state for P1 with a no-op callback. Each assertion checks the binding class, so the order
 * of the cases shows the order of precedence.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.widget.FrameLayout
import app.experiments.ExperimentKey
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.*
import experiment.ExperimentClient
import experiment.ExperimentFeature
import experiment.ExperimentVariant
import foc.FocUseCase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewstate.CtaCallback
import viewstate.CurrentMemberState

@RunWith(RobolectricTestRunner::class)
class ProfileCardExpiringFinderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    /**
     * The experiment key returns null for every key, so the FOC use case gets no bucket.
     */
    private val foc = FocUseCase(object : ExperimentKey { override fun getBucket(key: String) = null }, SnowPlowKafkaTracker(FakePreferenceHelper()))

    /**
     * sent and tip default to false, so each case sets only the flag it tests.
     */
    private fun find(bucket: ExperimentBucket, pa: ExperimentVariant, access: AccessType, m: GlobalMembership,
                     sent: Boolean = false, tip: Boolean = false) =
        MemberContactedProfileCardExpiringSceneFinder(true, bucket, false, foc, object : ExperimentClient {
            override fun getVariant(feature: ExperimentFeature) = pa
        }).find(context, CurrentMemberState("P1", CtaCallback { _, _ -> }, accessType = access, membership = m,
            isReminderSent = sent, showReminderTip = tip), root)

    @Test
    fun freeAccessPutsASentReminderFirstThenVipThenTheTipThenTheBucket() {
        // Under free access, a sent reminder wins even for VIP. Next come VIP with a tip, then a
        // free member with a tip, then the ENABLED variant, then bucket B, and bucket A last.
        val free = AccessType.FREE_ACCESS
        val c = ExperimentVariant.CONTROL
        assertTrue(find(ExperimentBucket.B, c, free, GlobalMembership.vip, sent = true) is ReminderFreeAccessBinding)
        assertTrue(find(ExperimentBucket.B, c, free, GlobalMembership.vip, tip = true) is ExpiringWhatsappVipCtaBinding)
        assertTrue(find(ExperimentBucket.B, c, free, GlobalMembership.free, tip = true) is FreeAccessTipBinding)
        assertTrue(find(ExperimentBucket.B, ExperimentVariant.ENABLED, free, GlobalMembership.free) is TickViewBinding)
        assertTrue(find(ExperimentBucket.B, c, free, GlobalMembership.free) is ProfileCardExpiringWhatsappCtaPremiumBinding)
        assertTrue(find(ExperimentBucket.A, c, free, GlobalMembership.free) is WhatsappCtaBinding2)
    }

    @Test
    fun otherAccessPutsBucketBForNonVipBeforeTheReminder() {
        // Under default access, bucket B for a non-VIP member shows the WhatsApp card even when a
        // reminder was sent, while a VIP member gets the reminder-enabled layout.
        val d = AccessType.DEFAULT
        val c = ExperimentVariant.CONTROL
        assertTrue(find(ExperimentBucket.B, c, d, GlobalMembership.free, sent = true) is ProfileCardExpiringWhatsappCtaBinding)
        assertTrue(find(ExperimentBucket.B, c, d, GlobalMembership.vip, sent = true) is ReminderEnabledBinding)
        // In bucket A, a free member gets the default or tip-enabled reminder, and a VIP member
        // gets the VIP WhatsApp card, or the tip layout when the tip flag is set.
        assertTrue(find(ExperimentBucket.A, c, d, GlobalMembership.free) is ReminderDefaultBinding)
        assertTrue(find(ExperimentBucket.A, c, d, GlobalMembership.free, tip = true) is ReminderTipEnabledBinding)
        assertTrue(find(ExperimentBucket.A, c, d, GlobalMembership.vip) is ExpiringWhatsappVipCtaBinding)
        assertTrue(find(ExperimentBucket.A, c, d, GlobalMembership.vip, tip = true) is ReminderTipBinding)
    }
}
