package com.zalvara.android.utils.tool_tip

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import com.skydoves.balloon.Balloon

/** Placing and dismissing the app's tooltips. */
class BalloonUtils {
    companion object {
        /** How long a tooltip stays up before it dismisses itself. */
        private const val TOOLTIP_DURATION_MS = 3000L

        /** The view's top-left corner on screen, as x then y. */
        @JvmStatic
        fun getViewLocationCoordinates(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }

        /**
         * The height of the status bar plus the action bar: a view whose top is within it has no
         * room for a tooltip above it.
         */
        @JvmStatic
        fun getAppBarSizeAsPerDisplay(activity: Activity): Int {
            val value = TypedValue()
            val actionBar = if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics)
            } else 0
            val statusBarId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBar = if (statusBarId != 0) activity.resources.getDimensionPixelSize(statusBarId) else 0
            return actionBar + statusBar
        }

        @JvmStatic
        fun handleToolTipDismiss(context: Context, balloon: Balloon) {
            balloon.dismissWithDelay(TOOLTIP_DURATION_MS)
        }

        /** Older devices get a plain text tooltip above the anchor. */
        @JvmStatic
        fun showToolTipForAPI23(context: Context, textRes: Int, anchor: View, view: View) {
            val balloon = Balloon.Builder(context).setText(context.getString(textRes)).build()
            balloon.showAlignTop(anchor)
            handleToolTipDismiss(context, balloon)
        }
    }
}
