/*
 * Checks that the CTA factory picks its card binding by experiment bucket. Bucket B inflates the
 * default card and binds the view state's CTA text into it, while bucket A yields the free-access
 * card.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.widget.FrameLayout
import bindings.DefaultCtaCardBinding
import bindings.FreeAccessCtaBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewstate.AccessViewState

@RunWith(RobolectricTestRunner::class)
class WhatsappCtaFactoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both buckets use one view state. Its click handler does nothing, because the test only reads
     * what the cards bind.
     */
    private val state = AccessViewState("ZAL7", { _, _ -> }, "Contact her on WhatsApp", AccessType.FREE_ACCESS)

    @Test
    fun bucketBGetsTheDefaultCardShowingTheCtaTextOthersTheFreeAccessCard() {
        val card = WhatsappCtaFactory(ExperimentBucket.B).find(app, state, FrameLayout(app)) as DefaultCtaCardBinding
        // Data binding defers writing to views, so the pending bindings are flushed before the CTA
        // text is read.
        card.executePendingBindings()
        assertEquals("Contact her on WhatsApp", card.tvCta.text.toString())
        assertTrue(WhatsappCtaFactory(ExperimentBucket.A).find(app, state, FrameLayout(app)) is FreeAccessCtaBinding)
    }
}
