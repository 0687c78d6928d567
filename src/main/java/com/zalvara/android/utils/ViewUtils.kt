/*
 * Main-thread view helpers: delayed actions on one shared main-looper handler, and a short toast
 * whose view is a rounded, colored text label built in code.
 */
package com.zalvara.android.utils

import android.os.Handler
import android.os.Looper

object ViewUtils {

    /**
     * Built on the main looper, so each posted action runs on the main thread whichever thread
     * calls postDelayed.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs [action] on the main thread after [delayMillis]. */
    @JvmStatic
    fun postDelayed(delayMillis: Long, action: () -> Unit) {
        mainHandler.postDelayed(action, delayMillis)
    }

    /** A short toast of [message] on a rounded background of [colorRes]; no context shows nothing. */
    @JvmStatic
    fun showCustomToast(context: android.content.Context?, message: String, colorRes: Int) {
        context ?: return
        val text = android.widget.TextView(context).apply {
            this.text = message
            setTextColor(android.graphics.Color.WHITE)
            // 12dp in pixels; at density 2 this is 24, giving 24px sides, 12px top and bottom, and
            // a 24px corner radius.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            background = android.graphics.drawable.GradientDrawable().apply {
                cornerRadius = padding.toFloat()
                setColor(androidx.core.content.ContextCompat.getColor(context, colorRes))
            }
        }
        android.widget.Toast(context).apply {
            duration = android.widget.Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            view = text
        }.show()
    }
}
