/*
 * Checks single CTA binders. find inflates a binding for a view state into root, and button taps
 * go through CtaCallback into taps. The view-contact and WhatsApp binders vary their button with
 * the experiment buckets passed in. ConnectNowCtaBinder takes an AnimationLock that animate only
 * takes after a tap.
 */
package app.relationship.cta

import android.widget.FrameLayout
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket.A
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket.B
import databinding.ActiveCtaBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewstate.*

@RunWith(RobolectricTestRunner::class)
class CtaBindersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    private val taps = mutableListOf<Cta>()
    // Records only the Cta and ignores the first argument.
    private val callback = CtaCallback { _, cta -> taps += cta }

    @Test
    fun viewContactOnlyInBucketBAndWhatsappGatesTheTap() {
        // In bucket B the tap records VIEW_CONTACT; in bucket A the same state shows Chat and
        // records CHAT.
        val sent = InvitationSentState("P1", callback)
        (ViewContactCarouselCtaBinder(true, B).find(context, sent, root) as ActiveCtaBinding).ctaButton.performClick()
        val chat = ViewContactCarouselCtaBinder(true, A).find(context, sent, root) as ActiveCtaBinding
        chat.ctaButton.performClick()
        assertEquals("Chat", chat.ctaButton.text.toString())
        // For a current member the button reads Write Message and its tap records nothing, which
        // the two-entry list below confirms.
        val off = WhatsappCtaBinder(A, B).find(context, CurrentMemberState("P2", callback), root) as ActiveCtaBinding
        off.ctaButton.performClick()
        assertEquals("Write Message", off.ctaButton.text.toString())
        assertEquals(listOf(Cta.VIEW_CONTACT, Cta.CHAT), taps)
    }

    @Test
    fun connectNowConnectsAndOnlyAnimatesAfterATap() {
        // Counts lock calls. release does nothing, so the count is the number of times animate
        // locked.
        var locks = 0
        val binder = ConnectNowCtaBinder(object : AnimationLock {
            override fun lock() { locks++ }
            override fun release() {}
            override fun isLocked() = locks > 0
        })
        binder.find(context, CachedViewState("P3", callback), root)
        binder.animate()
        // animate before any tap takes no lock.
        assertEquals(0, locks)
        binder.binding.btnMorphConnectNow.performClick()
        binder.animate()
        assertEquals(listOf(Cta.CONNECT), taps)
        // After the tap there is one CONNECT and exactly one lock.
        assertEquals(1, locks)
    }
}
