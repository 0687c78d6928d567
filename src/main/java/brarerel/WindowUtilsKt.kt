/*
 * Lets an activity's content draw behind dimmed status and navigation bars.
 */
package brarerel

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

fun Activity.applyTransparentSystemBars() {

    window.apply {
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // The mask includes FLAG_TRANSLUCENT_STATUS but the value does not, so this call turns on
        // system-bar background drawing and turns off translucent status.
        setFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )


        // Alpha 64 of 255 gives black at about a quarter opacity.
        val overlayColor = Color.argb(64, 0, 0, 0) // Slight dim
        statusBarColor = overlayColor
        navigationBarColor = overlayColor

    }
}
