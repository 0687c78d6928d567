/*
 * Inflates the full, compact and simple relationship scenes from a view state, and opens the blank
 * verification dialog. Each inflater binds the same state object to several layout variables. Each
 * one inflates without attaching to the given root, so the caller adds the returned binding. Each
 * one plays an entrance animation only when asked. The three wrappers fix which inflater a
 * pending-interest state uses and which flag drives its visibility. The dialog helper ties the
 * dismissal of a tooltip balloon and the toggling of a checkbox to the moment the dialog closes.
 */
package app.relationship.scene

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import databinding.CompactSceneBinding
import databinding.FullSceneBinding
import databinding.SimpleSceneBinding
import com.assameseshaadi.android.R
import com.skydoves.balloon.Balloon
import animation.PromptAnimator
import viewstate.BaseViewState
import viewstate.CurrentMemberState
import viewstate.CtaTextHolder
import viewstate.DialogViewState
import viewstate.ExtraState
import viewstate.SceneTarget

internal object RelationshipSceneUtils {

    /**
     * T must implement all four interfaces, because one object fills the CTA-text, view-state,
     * scene-target and extra-state variables at once.
     */
    @JvmStatic
    private fun <T> inflateFullScene(
        context: Context,
        group: ViewGroup,
        visible: Boolean,
        animate: Boolean,
        viewState: T
    ): FullSceneBinding where T : BaseViewState, T : CtaTextHolder, T : ExtraState, T : SceneTarget {

        val binding =
            FullSceneBinding.inflate(LayoutInflater.from(context), group, false).apply {
                ctaTextHolder = viewState
                setViewState(viewState)
                sceneTarget = viewState
                extraState = viewState
                isVisible = visible
            }

        // Animation runs after binding, so it starts on views that already hold the state's
        // values.
        if (animate) {
            binding.animateLayoutThree()
        }

        return binding
    }

    /**
     * Unlike the full scene, this takes no SceneTarget and has no visibility flag; the compact
     * layout only gets CTA text, view state and extra state.
     */
    @JvmStatic
    internal fun <T> inflateCompactScene(
        context: Context,
        group: ViewGroup,
        animate: Boolean,
        viewState: T
    ): CompactSceneBinding where T : BaseViewState, T : CtaTextHolder, T : ExtraState {

        val binding =
            CompactSceneBinding.inflate(LayoutInflater.from(context), group, false).apply {
                ctaTextHolder = viewState
                setViewState(viewState)
                extraState = viewState
            }

        if (animate) {
            binding.animateLayoutFive()
        }

        return binding
    }

    /**
     * Any DialogViewState works here. The visible flag is set through setVisible, and the prompt
     * animation starts before the binding is returned.
     */
    @JvmStatic
    internal fun <T : DialogViewState> inflateSimpleScene(
        context: Context,
        sceneRoot: ViewGroup,
        visible: Boolean,
        animate: Boolean,
        viewState: T
    ): SimpleSceneBinding {
        return SimpleSceneBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .apply {
                setViewState(viewState)
                setVisible(visible)
                if (animate) {
                    PromptAnimator.animate(binding = this)
                }
            }
    }


    /**
     * The male profile-activation scene of a pending interest: the simple prompt, shown to male
     * members only.
     */
    @JvmStatic
    internal fun inflateMalePaScene(
        context: Context,
        sceneRoot: ViewGroup,
        isMale: Boolean,
        animate: Boolean,
        viewState: CurrentMemberState
    ): SimpleSceneBinding = inflateSimpleScene(context, sceneRoot, isMale, animate, viewState)

    /** A pending interest with free access: the compact scene, with no visibility flag. */
    @JvmStatic
    internal fun inflateFreeAccessScene(
        context: Context,
        sceneRoot: ViewGroup,
        shouldAnimate: Boolean,
        currentMemberState: CurrentMemberState
    ): CompactSceneBinding = inflateCompactScene(context, sceneRoot, shouldAnimate, currentMemberState)

    /** A pending interest with paid access: the full scene, its extra line shown to male members. */
    @JvmStatic
    internal fun inflatePaidAccessScene(
        context: Context,
        sceneRoot: ViewGroup,
        isMale: Boolean,
        animate: Boolean,
        viewState: CurrentMemberState
    ): FullSceneBinding = inflateFullScene(context, sceneRoot, isMale, animate, viewState)

    /**
     * Opens a tiny transparent dialog over the activity. Closing it dismisses the tooltip balloon
     * and toggles the checkbox once.
     */
    @JvmStatic
    fun showVerificationDialog(
        context: Context,
        layoutTipToolVerification: Balloon,
        checkbox: CheckBox
    ) {
        // The context must be an Activity, or this cast throws ClassCastException before any
        // dialog appears.
        val dialog = AlertDialog.Builder(context, R.style.trans_dialog)
            .setView((context as Activity).layoutInflater.inflate(R.layout.dialog_empty_layout, null))
            .show()

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params: Window? = dialog.window
        // A 1 by 1 pixel window together with the transparent background leaves the dialog with
        // almost no visible area.
        params?.setLayout(1, 1)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //clear FLAG_TRANSLUCENT_STATUS flag:
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // On API 21 and above, the translucent-status flag is cleared and the window draws its
            // own status bar in the transparent colour.
            dialog.window?.statusBarColor = ContextCompat.getColor(context, R.color.transparent)
        }
        // A tap outside cancels the dialog, and cancelling also dismisses it, so that tap runs the
        // listener below.
        dialog.setCanceledOnTouchOutside(true)

        // Every dismissal, by outside tap or otherwise, hides the balloon and flips the checkbox.
        // Two dismissals would flip it twice.
        dialog.setOnDismissListener {
            layoutTipToolVerification.dismiss()
            checkbox.toggle()
        }

        dialog.show()
    }

}
