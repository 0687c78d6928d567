/*
 * Builds a bare AppCompatActivity with a FrameLayout as its content and attaches a
 * CtaTransitionScene to it, using a view model from the test bed's provider. It checks that
 * clicking connect ends with the WhatsApp CTA shown and the profile's status recorded as
 * "member_contacted".
 */
package listing

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import beltevan.SwipeTestBed
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A listing card's CTA: connect, the connect animation, then the WhatsApp CTA replayed after it. */
@RunWith(RobolectricTestRunner::class)
class CtaTransitionSceneTest : SwipeTestBed() {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }

    @Test
    fun connectPlaysThenShowsTheWhatsappCta() {
        val vm = provider.newInstance()
        // The controller always reports realtime as active, which is the case this test covers.
        val realtime = object : CtaTransitionScene.AnimationController {
            override fun isRealtimeActive() = true
        }
        CtaTransitionScene(activity, vm, GenderEnum.MALE, null, realtime).apply { onAttachView(root); start() }
        // The id is set only after onAttachView and start. The test therefore waits for the
        // connect view to appear instead of assuming it is already laid out.
        vm.setProfileId("SH101", MetaKey(EventJourney(), "SH101"))
        idleUntil { root.findViewById<View>(R.id.text_view_connect_now) != null }
        root.findViewById<View>(R.id.text_view_connect_now).performClick()
        idleUntil { root.findViewById<View>(R.id.cta_whatsapp) != null }
        assertEquals("member_contacted", status("SH101"))
        assertNotNull(root.findViewById<View>(R.id.cta_whatsapp))
    }
}
