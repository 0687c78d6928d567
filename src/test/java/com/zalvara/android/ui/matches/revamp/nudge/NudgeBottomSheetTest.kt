/*
 * Tests that the nudge sheet caps its count badge and that confirming calls the listener and
 * removes the sheet.
 */
package com.zalvara.android.ui.matches.revamp.nudge

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NudgeBottomSheetTest {

    /**
     * show commits asynchronously, and idling runs that commit so the binding exists.
     */
    private fun show(count: Int): NudgeBottomSheet {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return NudgeBottomSheet.newInstance("Male", count).also {
            it.show(activity.supportFragmentManager, "nudge")
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun countIsCappedAtNinetyNineAndConfirmNotifiesAndCloses() {
        // 150 is over the cap, so the badge reads 99+.
        val sheet = show(150)
        assertEquals("99+", sheet.binding.profilePicContainer.tvCount.text.toString())
        var confirmed = false
        sheet.confirmListener = { confirmed = true }
        sheet.binding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The listener must have run and the sheet must no longer be added.
        assertEquals(true to false, confirmed to sheet.isAdded)
    }
}
