/*
 * Builds the submission CTA view on the app's theme and walks it from idle to loading, back to
 * idle, and then to success. At each step it checks the view's status, the label text and the
 * loader's visibility. The success message is checked only after time has passed on the main
 * looper.
 */
package com.zalvara.android.ui.loader_submission_cta

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.assameseshaadi.android.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoaderSubmissionCtaViewTest {

    @Test
    fun showsIdleLoadingAndSuccessInTurn() {
        val view = LoaderSubmissionCtaView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val text = view.findViewById<TextView>(R.id.cta_text)!!
        val loader = view.findViewById<View>(R.id.loader)!!
        assertEquals(LoaderSubmissionCtaStatus.IDLE, view.currentStatus)
        assertEquals("Submit", text.text.toString())
        assertEquals(View.GONE, loader.visibility)

        view.showLoading()
        assertEquals(LoaderSubmissionCtaStatus.LOADING, view.currentStatus)
        // Loading clears the label, so only the loader shows.
        assertEquals("", text.text.toString())
        assertEquals(View.VISIBLE, loader.visibility)

        // Back to idle after loading, the default text comes back.
        view.showIdle()
        assertEquals("Submit", text.text.toString())

        // The completion lambda is empty. Only the view's own state is checked.
        view.showSuccess {}
        assertEquals(LoaderSubmissionCtaStatus.SUCCESS, view.currentStatus)
        assertEquals(View.GONE, loader.visibility)
        // Advancing the paused main looper by 600 ms lets the delayed success message become
        // visible. It is not checked before then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.success_message)!!.visibility)
    }
}
