/*
 * Steps the scene animations frame by frame. Choreographer is paused before each test, and idle
 * advances the main looper in 16 ms slices, so animators move in fixed steps and a test can check
 * states partway through. The fake LockHolder shows when an animation takes and releases the lock.
 * Other tests check the expiring scenes' text, the binding helper's flags and toggleVisibility.
 */
package app.relationship.scene

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.android.ui.relationship.views.inflateBinding
import databinding.*
import java.time.Duration
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import relationship.layout.factory.toggleVisibility
import viewstate.*

@RunWith(RobolectricTestRunner::class)
class SceneAnimationsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    private val none = CtaCallback { _, _ -> }
    // A plain flag. lock and release never check the current state, so releasing while unlocked
    // just leaves it false.
    private val lock = object : LockHolder {
        var locked = false
        override fun isLocked() = locked
        override fun lock() { locked = true }
        override fun release() { locked = false }
    }

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    // Integer division drops the remainder. For example, idle(1100) runs 68 slices, which is 1088
    // ms.
    private fun idle(millis: Long) = repeat((millis / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    @Test
    fun connectPulseHoldsTheLockUntilTheSuccessFadeEnds() {
        val b = ConnectNowBinding.inflate(LayoutInflater.from(context), root, false)
        var done = false
        // The end callback records whether the lock had already been released when it ran.
        b.animateNowAndConnect(lock) { done = !lock.locked }
        assertTrue(lock.locked)
        // At 400 ms the secondary pulse is visible and the callback has not run yet.
        idle(400)
        assertEquals(View.VISIBLE, b.viewPulseSecondary.visibility)
        assertFalse(done)
        // At about 1.9 s in total, the callback has run with the lock free, and the success view
        // has faded to INVISIBLE.
        idle(1500)
        assertTrue(done)
        assertEquals(View.INVISIBLE, b.viewSuccess.visibility)
    }

    @Test
    fun preConnectReleasesALockItNeverTook() {
        val b = PreConnectBinding.inflate(LayoutInflater.from(context), root, false)
        // The lock is taken outside the animation. After 2 s it is free, so the pre-connect
        // animation releases a lock it did not take.
        lock.lock()
        b.startPreConnectAnimation(AccessViewState("P1", none), lock)
        idle(2000)
        assertFalse(lock.locked)
        assertEquals(View.INVISIBLE, b.textViewConnectNow.visibility)
    }

    @Test
    fun labelsFadeInOnlyAfterTheButtonsPoppedIn() {
        val tick = createTickView(context, root, true, true, CurrentMemberState("P1", none))
        // At about 1.1 s the first button has popped in while its label is still at alpha 0. By
        // about 2.1 s the third label and the info text are shown.
        idle(1100)
        assertEquals(1f, tick.popInFirst.alpha, 0.01f)
        assertEquals(0f, tick.fadeInFirst.alpha, 0.01f)
        idle(1000)
        assertEquals(1f, tick.fadeInThird.alpha, 0.01f)
        assertEquals(View.VISIBLE, tick.infoText.visibility)
    }

    @Test
    fun expiringSceneShowsTheExpiryOrKeepsItsPlace() {
        // The positional arguments are the expiry state and 2. The 2 appears in the text as "2
        // days".
        fun scene(state: EnumExpiringStates) =
            bindExpiringScene(context, root, true, true, CurrentMemberState("P1", none, state, 2))
        val soon = scene(EnumExpiringStates.expiring_soon)
        assertEquals("Your interest expires in 2 days.", soon.expiryText.text.toString())
        idle(3000)
        assertEquals(1f, soon.footerIcon.alpha, 0.01f)
        // not_expiring leaves the expiry text INVISIBLE, not GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, scene(EnumExpiringStates.not_expiring).expiryText.visibility)
        val premium = bindPremiumExpiringScene(context, root, true, InvitationSentState("P2", none), false)
        assertEquals(context.getString(com.assameseshaadi.android.R.string.expiring_caption_upgrade), premium.caption.text.toString())
    }

    @Test
    fun bindingHelperBindsOneStateAndAnimatesOnlyWhenAsked() {
        val state = AcceptedMemberViewState("P3", none)
        // With the last two flags false, the label is at alpha 1 at once and the WhatsApp CTA is
        // disabled. With them true, the label starts at 0 and reaches 1 within 2 s.
        val still = inflateBinding(context, root, true, false, false, state)
        assertSame(state, still.viewState)
        assertFalse(still.ctaWhatsapp.isEnabled)
        assertEquals(1f, still.tvWhatsapp.alpha, 0.01f)
        val moving = inflateBinding(context, root, true, true, true, state)
        assertEquals(0f, moving.tvWhatsapp.alpha, 0.01f)
        idle(2000)
        assertEquals(1f, moving.tvWhatsapp.alpha, 0.01f)
    }

    @Test
    fun toggleVisibilityNeverBringsAGoneViewBack() {
        val v = View(context).apply { visibility = View.GONE }
        // A GONE view stays GONE, while a VISIBLE one becomes INVISIBLE.
        v.toggleVisibility()
        assertEquals(View.GONE, v.visibility)
        v.visibility = View.VISIBLE
        v.toggleVisibility()
        assertEquals(View.INVISIBLE, v.visibility)
    }
}
