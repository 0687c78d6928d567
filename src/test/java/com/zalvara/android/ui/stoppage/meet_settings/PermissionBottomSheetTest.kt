/*
 * Shows a PermissionBottomSheet over a plain themed activity, with listeners that log allow and
 * close into calls, and clicks buttons inside the sheet's dialog. The allow listener dismisses the
 * sheet itself, and the test checks that allow logs only allow and that close logs close, each on
 * its own sheet.
 */
package com.zalvara.android.ui.stoppage.meet_settings

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionBottomSheetTest {
    private val calls = mutableListOf<String>()

    private fun show(): PermissionBottomSheet {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        return PermissionBottomSheet().apply {
            setOnAllowListener { calls += "allow"; dismissAllowingStateLoss() }
            setOnCloseListener { calls += "close" }
            // Idling after show commits the fragment transaction and creates the dialog, so dialog
            // is not null when click reads it.
            show(activity.supportFragmentManager, "permission")
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun PermissionBottomSheet.click(id: Int) {
        dialog!!.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun allowDismissesWithoutCloseButCloseReportsIt() {
        show().click(R.id.btnAllow)
        assertEquals(listOf("allow"), calls)
        show().click(R.id.btnClose)
        assertEquals(listOf("allow", "close"), calls)
    }
}
