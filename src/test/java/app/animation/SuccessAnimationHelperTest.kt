/*
 * Drives startSuccessAnimation on an inflated loader CTA while controlling the main looper. It
 * checks that the lock is taken at once and that the views switch from loader to tick within 600
 * ms. It also checks that the lock is released only after the tick has played, and that the
 * completion callback runs later still.
 */
package app.animation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.assameseshaadi.android.R
import com.zalvara.android.ui.loader_submission_cta.LoaderSubmissionCtaView
import databinding.LoaderSubmissionCtaBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuccessAnimationHelperTest {

    @Test
    fun holdsTheLockUntilTheTickEndsAndCompletesAfterItsRelease() {
        // The layout's theme attributes resolve only under AppTheme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<LoaderSubmissionCtaBinding>(
            LayoutInflater.from(context), R.layout.view_loader_submission_cta, null, false
        )
        val lock = LoaderSubmissionCtaView.SubmissionLock()
        var completed = false

        binding.startSuccessAnimation(lock) { completed = true }
        // The lock is taken synchronously, before any looper time passes.
        assertTrue(lock.isLocked())

        idle(600)
        assertEquals(View.INVISIBLE, binding.initialView.visibility)
        assertEquals(View.GONE, binding.progressAnimation.visibility)
        assertEquals(View.VISIBLE, binding.successImage.visibility)
        assertEquals(View.VISIBLE, binding.successMessage.visibility)
        // The lock is still held because the tick has not been drawn yet.
        assertTrue(lock.isLocked())

        // Robolectric has no render thread: one software-drawn frame moves the tick's animation
        // onto the main thread, as a software-drawn window does.
        binding.successImage.draw(Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
        // After 900 more ms the lock is free but the callback has not run.
        idle(900)
        assertFalse(lock.isLocked())
        assertFalse(completed)

        // The callback has run by 3500 ms after the start, which is 600 + 900 + 2000 ms.
        idle(2000)
        assertTrue(completed)
    }

    /**
     * Runs every main-looper task due within the given time, moving the fake clock forward.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
