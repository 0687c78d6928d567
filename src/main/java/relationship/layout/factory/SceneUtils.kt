/*
 * Inflates the dialog, sheet and compact prompt bindings for the scene binders, and shows reminder
 * tooltips and an invisible verification dialog. Each public inflate helper delegates to a private
 * one that fills the binding's variables from a single view-state object and starts the CTA
 * animation only when ctaEnabled is true. The tooltip and dialog functions cast their context to
 * Activity.
 */
package relationship.layout.factory

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import databinding.CompactPromptBinding
import databinding.DialogPromptBinding
import databinding.SheetPromptBinding
import com.assameseshaadi.android.R
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import animation.PromptAnimator
import viewstate.BaseViewState
import viewstate.CtaTextHolder
import viewstate.DialogViewState
import viewstate.ExtraState
import viewstate.SceneTarget

internal fun inflateDialogBinding(
    context: Context,
    sceneRoot: ViewGroup,
    whatsappEnabled: Boolean,
    ctaEnabled: Boolean,
    viewState: DialogViewState
) = inflateDialogAnimated(context, sceneRoot, whatsappEnabled, ctaEnabled, viewState)

/**
 * The where-clause requires one object to be a BaseViewState, CtaTextHolder, ExtraState and
 * SceneTarget at once, because the sheet binding takes that same object for four separate
 * variables.
 */
internal fun <T> inflateSheetBinding(
    context: Context,
    sceneRoot: ViewGroup,
    whatsappEnabled: Boolean,
    ctaEnabled: Boolean,
    viewState: T
) where T: BaseViewState, T: CtaTextHolder, T: ExtraState, T: SceneTarget = inflateSheetAnimated(context, sceneRoot, whatsappEnabled, ctaEnabled, viewState)

/**
 * Like the sheet helper but without SceneTarget or a whatsapp flag, since the compact binding sets
 * neither.
 */
internal fun <T> inflateCompactBinding(context: Context, sceneRoot: ViewGroup, ctaEnabled: Boolean, viewState: T) where T: BaseViewState, T : CtaTextHolder, T: ExtraState = inflateCompactAnimated(context, sceneRoot, ctaEnabled, viewState)

private fun <T : DialogViewState> inflateDialogAnimated(
    context: Context,
    sceneRoot: ViewGroup,
    whatsappEnabled: Boolean,
    ctaEnabled: Boolean,
    viewState: T
) = DialogPromptBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
    setViewState(viewState)
    setWhatsappEnabled(whatsappEnabled)
    // PromptAnimator runs only when ctaEnabled is true; otherwise the layout shows as inflated.
    if (ctaEnabled) {
        PromptAnimator.animate(this)
    }
}

fun showTooltipByVersion(context: Context, view: View, layoutTipToolDefaultTop: Balloon, layoutTipToolDefaultBottom: Balloon) {
    // API 24 and up get the positioned top/bottom balloon pair. Older versions go through
    // BalloonUtils' API 23 path, which takes the view as both arguments.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        showTooltipPair(context, view, layoutTipToolDefaultTop, layoutTipToolDefaultBottom)
    } else {
        BalloonUtils.showToolTipForAPI23(context, R.string.tooltip_reminder, view, view)
    }
}

fun showVerificationDialog(context: Context, layoutTipToolVerification: Balloon, checkbox: CheckBox) {
    // Invisible 1x1 dialog; dismissing it hides the tooltip and toggles the checkbox
    val transDialog = AlertDialog.Builder(context, R.style.trans_dialog)
        .setView((context as Activity).layoutInflater.inflate(R.layout.dialog_empty_layout, null))
        .show()
    // window may be null, hence the ?. calls; with no window these steps are skipped.
    val window = transDialog.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    window?.setLayout(1, 1)
    // The status bar setup runs only on API 21 and up.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.statusBarColor = ContextCompat.getColor(context, R.color.transparent)
    }
    // A touch outside the 1x1 window cancels the dialog, which fires the dismiss listener below.
    transDialog.setCanceledOnTouchOutside(true)
    transDialog.setOnDismissListener { onVerificationDismissed(layoutTipToolVerification, checkbox, it) }
    transDialog.show()
}

private fun showTooltipPair(context: Context, view: View, layoutTipToolDefaultTop: Balloon, layoutTipToolDefaultBottom: Balloon) {
    setTooltipText(context, layoutTipToolDefaultTop, R.string.tooltip_reminder)
    setTooltipText(context, layoutTipToolDefaultBottom, R.string.tooltip_reminder)
    val coordinates = BalloonUtils.getViewLocationCoordinates(view)
    // context must be an Activity here, or the cast throws ClassCastException.
    val appBarSize = BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)
    when {
        // Example: with appBarSize 168, coordinates[1] of 120 shows the bottom-aligned balloon and
        // 400 shows the top one. Equal values also pick the bottom.
        coordinates[1] <= appBarSize -> {
            layoutTipToolDefaultBottom.showAlignBottom(view)
            BalloonUtils.handleToolTipDismiss(context, layoutTipToolDefaultBottom)
        }
        else -> {
            layoutTipToolDefaultTop.showAlignTop(view)
            BalloonUtils.handleToolTipDismiss(context, layoutTipToolDefaultTop)
        }
    }
}

private fun <T : BaseViewState> inflateSheetAnimated(
    context: Context,
    sceneRoot: ViewGroup,
    whatsappEnabled: Boolean,
    ctaEnabled: Boolean,
    viewState: T
) where T : CtaTextHolder, T : ExtraState, T : SceneTarget = SheetPromptBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
    // All four variables come from the same viewState object, seen through each of its interfaces.
    setCtaTextHolder(viewState)
    setViewState(viewState)
    setSceneTarget(viewState)
    setExtraState(viewState)
    setWhatsappEnabled(whatsappEnabled)
    if (ctaEnabled) {

        animateViewContactOutlineViews()
    }
}

private fun <T : BaseViewState> inflateCompactAnimated(
    context: Context,
    sceneRoot: ViewGroup,
    ctaEnabled: Boolean,
    viewState: T
) where T : CtaTextHolder, T : ExtraState = CompactPromptBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
    setCtaTextHolder(viewState)
    setViewState(viewState)
    setExtraState(viewState)
    if (ctaEnabled) {
        animateViewContactSmallViews()
    }
}

private fun onVerificationDismissed(layoutTipToolVerification: Balloon, checkbox: CheckBox, di: DialogInterface) {
    // Each dismissal both hides the verification balloon and flips the checkbox once, reversing
    // its checked state.
    layoutTipToolVerification.dismiss()
    checkbox.toggle()
}

private fun setTooltipText(context: Context, balloon: Balloon, textResId: Int) {
    balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt).text = context.getString(textResId)
}

fun View.toggleVisibility() {
    // VISIBLE and INVISIBLE both become INVISIBLE and GONE stays GONE, so this never makes a view
    // visible.
    when (visibility) {
        View.VISIBLE, View.INVISIBLE -> visibility = View.INVISIBLE
        else -> visibility = View.GONE
    }
}
