package app.relationship.cta

import android.widget.FrameLayout
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.ActiveCtaBinding
import databinding.EventCtaBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewstate.CachedViewState
import viewstate.Cta
import viewstate.CurrentMemberState
import viewstate.DeclinedInvitationDetailViewState
import viewstate.InvitationSentState

@RunWith(RobolectricTestRunner::class)
class CtaBindersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    private val taps = mutableListOf<Pair<String, Cta>>()
    private val callback = viewstate.CtaCallback { id, cta -> taps += id to cta }

    @Test
    fun sentInvitationOffersViewContactOnlyInBucketB() {
        val state = InvitationSentState("P1", callback)
        val b = ViewContactCarouselCtaBinder(true, ExperimentBucket.B).find(context, state, root) as ActiveCtaBinding
        val a = ViewContactCarouselCtaBinder(true, ExperimentBucket.A).find(context, state, root) as ActiveCtaBinding
        assertEquals("View Contact", b.ctaButton.text.toString())
        assertEquals("Chat", a.ctaButton.text.toString())
        b.ctaButton.performClick(); a.ctaButton.performClick()
        assertEquals(listOf("P1" to Cta.VIEW_CONTACT, "P1" to Cta.CHAT), taps)
        assertTrue(b.active)
    }

    @Test
    fun pendingInterestWritesAMessageUnlessWhatsappIsOn() {
        val state = CurrentMemberState("P2", callback)
        val off = WhatsappCtaBinder(ExperimentBucket.A, ExperimentBucket.B).find(context, state, root) as ActiveCtaBinding
        off.ctaButton.performClick()
        assertEquals("Write Message", off.ctaButton.text.toString())
        assertTrue(taps.isEmpty())
        assertFalse(off.active)
        val on = WhatsappCtaBinder(ExperimentBucket.B, ExperimentBucket.B).find(context, state, root) as ActiveCtaBinding
        on.ctaButton.performClick()
        assertEquals(listOf("P2" to Cta.VIEW_CONTACT), taps)
    }

    @Test
    fun connectNowConnectsAndOnlyAnimatesAfterATap() {
        val lock = object : AnimationLock {
            var locks = 0
            override fun lock() { locks++ }
            override fun release() {}
            override fun isLocked() = locks > 0
        }
        val binder = ConnectNowCtaBinder(lock)
        binder.find(context, CachedViewState("P3", callback), root)
        binder.animate()
        assertEquals(0, lock.locks)
        binder.binding.btnMorphConnectNow.performClick()
        binder.animate()
        assertEquals(listOf("P3" to Cta.CONNECT), taps)
        assertTrue(lock.isLocked())
    }

    @Test
    fun statusBindersShowTheirLabel() {
        val declined = DeclinedMemberCtaBinder(true).find(context, DeclinedInvitationDetailViewState("P4", callback), root)
        assertEquals("Declined Member", (declined as EventCtaBinding).ctaHeader.text.toString())
    }
}
