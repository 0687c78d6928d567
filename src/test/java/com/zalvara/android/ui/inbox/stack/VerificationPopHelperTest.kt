/*
 * Shows the verification-proofs popup over a bare activity, passing five proofs. It checks that
 * the four text rows hold the first four proofs in order, so the fifth is left out.
 */
package com.zalvara.android.ui.inbox.stack

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.assameseshaadi.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerificationPopHelperTest {
    @Test
    fun popupListsTheFirstFourProofs() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = Button(activity).also { activity.setContentView(it) }
        // The same button is passed as both anchor arguments.
        VerificationPopHelper().showVerificationProofsPopup(activity, listOf("Phone", "ID", "Photo", "Email", "Income"), anchor, anchor)
        // Draining the main looper runs any posted work before the latest popup window is read
        // from the shadow.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(activity.application).latestPopupWindow.contentView
        val rows = listOf(R.id.tv_verification1, R.id.tv_verification2, R.id.tv_verification3, R.id.tv_verification4)
        assertEquals(listOf("Phone", "ID", "Photo", "Email"), rows.map { popup.findViewById<TextView>(it).text.toString() })
    }
}
