package com.zalvara.android.utils.tool_tip

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.assameseshaadi.android.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

/** Building, placing and dismissing the app's tooltips. */
class BalloonUtils {
    companion object {
        /** How long a tooltip stays up before it dismisses itself. */
        private const val TOOLTIP_DURATION_MS = 3000L

        /** Whether a balloon opens above its anchor (arrow at its bottom) or below it. */
        enum class MainLayoutType { TOP, BOTTOM }

        /**
         * offsetYPercent moves the balloon away from its anchor and marginRightPercent keeps it off
         * the screen's right edge, each as a share of the screen's height or width. horizontalPadding
         * is the balloon's side padding in dp; arrowOffset moves the arrow off the balloon's middle,
         * as a share of its width (negative is towards the start).
         */
        data class TooltipConfig(
            val widthRatio: Float,
            val mainLayoutType: MainLayoutType = MainLayoutType.TOP,
            val offsetYPercent: Float = 0f,
            val marginRightPercent: Float = 0f,
            val horizontalPadding: Float = 0f,
            val arrowOffset: Float = 0f
        )

        private fun build(context: Context, layout: Int, widthRatio: Float, type: MainLayoutType,
                          marginRightDp: Int = 0, offsetYDp: Int = 0,
                          extra: Balloon.Builder.() -> Unit = {}): Balloon =
            Balloon.Builder(context)
                .setMarginRight(marginRightDp)
                .apply { if (type == MainLayoutType.TOP) setMarginBottom(offsetYDp) else setMarginTop(offsetYDp) }
                .setLayout(layout)
                .setWidthRatio(widthRatio)
                .setArrowOrientation(if (type == MainLayoutType.TOP) ArrowOrientation.BOTTOM else ArrowOrientation.TOP)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
                .setDismissWhenTouchOutside(true)
                .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
                .apply(extra)
                .build()

        /**
         * The matches value-prop balloon (layout_matches_value_prop: tab name, description, view-tab
         * button, close button), opening as config says. It stays up until dismissed, and
         * [onDismiss] runs once it has closed.
         */
        @JvmStatic
        fun getOverlayViewForMatchesProp(context: Context, config: TooltipConfig, onDismiss: () -> Unit): Balloon =
            Balloon.Builder(context)
                .setLayout(R.layout.layout_matches_value_prop)
                .setWidthRatio(config.widthRatio)
                .setArrowOrientation(if (config.mainLayoutType == MainLayoutType.TOP) ArrowOrientation.BOTTOM else ArrowOrientation.TOP)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
                .setDismissWhenTouchOutside(false)
                .setOnBalloonDismissListener(onDismiss)
                .apply { if (context is LifecycleOwner) setLifecycleOwner(context) }
                .build()

        /** A text balloon (its text view is R.id.tooltip_txt) opening as config says. */
        @JvmStatic
        fun getCustomBalloonForLargeText(context: Context, config: TooltipConfig): Balloon =
            context.resources.configuration.let { screen ->
                build(context, R.layout.layout_tooltip_text, config.widthRatio, config.mainLayoutType,
                    (screen.screenWidthDp * config.marginRightPercent).toInt(),
                    (screen.screenHeightDp * config.offsetYPercent).toInt()) {
                    paddingLeft = config.horizontalPadding.toInt()
                    paddingRight = config.horizontalPadding.toInt()
                    arrowPosition = 0.5f + config.arrowOffset
                }
            }

        /** The expiring-interest tooltip over a listing card's tag: its text and a "Got it" button. */
        @JvmStatic
        @JvmOverloads
        fun getCustomBalloonForExpiringProfileCardV2(
            context: Context,
            config: TooltipConfig = TooltipConfig(0.7f)
        ): Balloon = build(context, R.layout.tooltip_expiring_card, config.widthRatio, config.mainLayoutType)

        @JvmStatic
        fun getCustomBalloonForReminderTop(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_text, 0.7f, MainLayoutType.TOP)

        @JvmStatic
        fun getCustomBalloonForReminderBottom(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_text, 0.7f, MainLayoutType.BOTTOM)

        /** The free-access tip on a profile: its text view is R.id.tooltip_txt. */
        @JvmStatic
        fun getCustomBalloonForFreeAccessTop(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_text, 0.7f, MainLayoutType.TOP)

        @JvmStatic
        fun getCustomBalloonForFreeAccessBottom(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_text, 0.7f, MainLayoutType.BOTTOM)

        /** The free-access tip on a listing card, narrower than the profile's. */
        @JvmStatic
        @JvmOverloads
        fun getCustomBalloonForFreeAccessTopListing(context: Context, widthRatio: Float = 0.6f): Balloon =
            build(context, R.layout.layout_tooltip_text, widthRatio, MainLayoutType.TOP)

        @JvmStatic
        fun getCustomBalloonForFreeAccessBottomListing(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_text, 0.6f, MainLayoutType.BOTTOM)

        /** The verification-proofs list balloon; its four rows start hidden. */
        @JvmStatic
        fun getCustomListBalloonForVerificationTop(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_verification, 0.7f, MainLayoutType.TOP)

        @JvmStatic
        fun getCustomListBalloonForVerificationBottom(context: Context): Balloon =
            build(context, R.layout.layout_tooltip_verification, 0.7f, MainLayoutType.BOTTOM)

        /** The verification-proofs list balloon opening above its anchor; tapping it runs [onClick]. */
        @JvmStatic
        fun getCustomListBalloonForVerificationTop(context: Context, onClick: () -> Unit): Balloon =
            getCustomListBalloonForVerificationTop(context).also { it.onClick(onClick) }

        /** The verification-proofs list balloon opening below its anchor; tapping it runs [onClick]. */
        @JvmStatic
        fun getCustomListBalloonForVerificationBottom(context: Context, onClick: () -> Unit): Balloon =
            getCustomListBalloonForVerificationBottom(context).also { it.onClick(onClick) }

        private fun Balloon.onClick(onClick: () -> Unit) {
            setOnBalloonClickListener(object : OnBalloonClickListener {
                override fun onBalloonClick(view: View) = onClick()
            })
        }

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

        /**
         * As above, and the check box that opened the tooltip is unchecked once it is gone, so the
         * next check shows it again.
         */
        @JvmStatic
        fun handleToolTipDismiss(context: Context, balloon: Balloon, checkBox: CheckBox) {
            balloon.setOnBalloonDismissListener { checkBox.isChecked = false }
            handleToolTipDismiss(context, balloon)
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
