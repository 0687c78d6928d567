/*
 * Shows the feedback bottom sheet in a Robolectric activity, taps one view and records which
 * callbacks fire, in call order. Each tap must also remove the sheet from the fragment manager:
 * the icon fires only dismiss, while the button fires dismiss and then close.
 */
package com.zalvara.android.wellavel.presentation.share_feedback

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareFeedbackBottomSheetDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun tap(viewId: Int): List<String> {
        val calls = mutableListOf<String>()
        val sheet = ShareFeedbackBottomSheetDialog().apply {
            setDismissCallback { calls += "dismiss" }
            setCloseCallback { calls += "close" }
        }
        sheet.show(activity.supportFragmentManager, "feedback")
        // Idling the main looper runs the pending show transaction, so requireView has a view to
        // search.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<View>(viewId)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("feedback"))
        return calls
    }

    @Test
    fun iconDismissesOnceAndButtonCloses() {
        assertEquals(listOf("dismiss"), tap(R.id.iconView))
        assertEquals(listOf("dismiss", "close"), tap(R.id.button))
    }
}
