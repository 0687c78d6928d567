package com.zalvara.android.utils.tool_tip

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.assameseshaadi.android.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

/** Builds the app's tooltip balloons and places them around their anchors. */
class BalloonUtils {
    companion object {
        /** Whether a balloon opens above its anchor (arrow at its bottom) or below it. */
        enum class MainLayoutType { TOP, BOTTOM }

        data class TooltipConfig(
            val widthRatio: Float,
            val mainLayoutType: MainLayoutType = MainLayoutType.TOP
        )

        private fun build(context: Context, layout: Int, widthRatio: Float, type: MainLayoutType): Balloon =
            Balloon.Builder(context)
                .setLayout(layout)
                .setWidthRatio(widthRatio)
                .setArrowOrientation(if (type == MainLayoutType.TOP) ArrowOrientation.BOTTOM else ArrowOrientation.TOP)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
                .setDismissWhenTouchOutside(true)
                .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
                .build()

        /** A text balloon (its text view is R.id.tooltip_txt) opening as config says. */
        @JvmStatic
        fun getCustomBalloonForLargeText(context: Context, config: TooltipConfig): Balloon =
            build(context, R.layout.layout_tooltip_text, config.widthRatio, config.mainLayoutType)

        @JvmStatic
        fun getCustomBalloonForReminderTop(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_text, 0.7f, MainLayoutType.TOP)

        @JvmStatic
        fun getCustomBalloonForReminderBottom(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_text, 0.7f, MainLayoutType.BOTTOM)

        /** The verification-proofs list balloon; its four rows start hidden. */
        @JvmStatic
        fun getCustomListBalloonForVerificationTop(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_verification, 0.7f, MainLayoutType.TOP)

        @JvmStatic
        fun getCustomListBalloonForVerificationBottom(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_verification, 0.7f, MainLayoutType.BOTTOM)

        /** The view's position on screen, as [x, y]. */
        @JvmStatic
        fun getViewLocationCoordinates(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }

        /** Height below which an anchor sits under the status and action bars. */
        @JvmStatic
        fun getAppBarSizeAsPerDisplay(activity: Activity): Int {
            val value = TypedValue()
            val actionBar = if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
                TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics) else 0
            val statusId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            val status = if (statusId > 0) activity.resources.getDimensionPixelSize(statusId) else 0
            return actionBar + status
        }

        /** Dismisses the balloon when the activity goes away, so its window does not leak. */
        @JvmStatic
        fun handleToolTipDismiss(context: Context, balloon: Balloon) {
            if (context is Activity && context.isFinishing) balloon.dismiss()
        }

        /** The plain tooltip of older API levels: the text under the anchor. */
        @JvmStatic
        fun showToolTipForAPI23(context: Context, messageRes: Int, anchor: View, parent: View) {
            val balloon = build(context, R.layout.layout_tooltip_text, 0.7f, MainLayoutType.BOTTOM)
            balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt).text = context.getString(messageRes)
            balloon.showAlignBottom(anchor)
            handleToolTipDismiss(parent.context, balloon)
        }
    }
}
