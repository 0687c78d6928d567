/*
 * Inflates and binds the tick, icon and status scenes, runs the icon reveal sequence on an
 * AnimatedTickBinding, and shows a near-invisible dialog tied to a tooltip. createTickView and
 * createIcon delegate to private inflaters whose generic bounds require the view state to
 * implement several state interfaces. startTransition takes a LockHolder lock, animates the CTA
 * out and the loader in, plays the loader, then starts the icon drawable. The drawable's listener
 * releases the lock after a further delay.
 */
package app.relationship.scene

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import animator.AnimatorSetBuilder
import com.assameseshaadi.android.R
import com.zalvara.android.utils.animation.setListener
import com.skydoves.balloon.Balloon
import databinding.AnimatedTickBinding
import databinding.CompactIconBinding
import databinding.FullTickBinding
import databinding.TickViewBinding
import animation.PromptAnimator
import util.DelayUtils
import viewstate.BaseViewState
import viewstate.CtaTextHolder
import viewstate.DialogViewState
import viewstate.ExtraState
import viewstate.SceneTarget

fun AnimatedTickBinding.playIconAnimation(animationLock: LockHolder) = runIconAnimation(animationLock)


fun <T> createTickView(context: Context, group: ViewGroup, showInfo: Boolean, animateEntrance: Boolean, viewState: T) : FullTickBinding where
        T : BaseViewState, T : CtaTextHolder, T : ExtraState, T : SceneTarget = inflateAnimatedTickView(context, group, showInfo, animateEntrance, viewState)


fun <T> createIcon(context: Context, group: ViewGroup, animate: Boolean, viewState: T): CompactIconBinding where
        T : BaseViewState, T : CtaTextHolder, T : ExtraState = inflateIconView(context, group, animate, viewState)


/**
 * The compat interface is checked first because a drawable may implement Animatable2Compat without
 * being a platform Animatable2. The platform cast is only tried on API 23 and above, where
 * Animatable2 exists.
 */
private fun AnimatedTickBinding.runIconAnimation(animationLock: LockHolder) {
    iconView.visibility = View.VISIBLE
    when {
        iconView.drawable is Animatable2Compat ->
            (iconView.drawable as Animatable2Compat)
                .also { it.setListener { DelayUtils.postDelayed(350L) { animationLock.release() } } }
                .start()
        Build.VERSION.SDK_INT >= 23 ->
            (iconView.drawable as Animatable2)
                .also { it.setListener { DelayUtils.postDelayed(350L) { animationLock.release() } } }
                .start()
    }
}

/**
 * Builds a status scene from any DialogViewState. showStatus goes to the view state binding, and
 * PromptAnimator runs only when animateEntrance is true.
 */
fun <T : DialogViewState> inflateStatusView(context: Context, sceneRoot: ViewGroup, showStatus: Boolean, animateEntrance: Boolean,
                                            viewState: T) =
       TickViewBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .also {
                    it.bindCtaState(viewState)
                    it.bindViewState(showStatus)
                    if (animateEntrance) PromptAnimator.animate(it)
                }


private fun <T> inflateAnimatedTickView(context: Context, group: ViewGroup, showInfo: Boolean, animateEntrance: Boolean, viewState: T) where
        T : BaseViewState, T : CtaTextHolder, T : ExtraState, T : SceneTarget =
        FullTickBinding.inflate(LayoutInflater.from(context), group, false)
                .also { v ->
                    v.bindCtaState(viewState)
                    v.bindViewState(viewState)
                    v.bindHeaderState(viewState)
                    v.bindFooterState(viewState)
                    v.bindInfoState(showInfo)
                    if (animateEntrance) v.animateLayoutFour()
                }


private fun <T> inflateIconView(context: Context, group: ViewGroup, animate: Boolean, viewState: T) where
        T : BaseViewState, T : CtaTextHolder, T : ExtraState =
        CompactIconBinding.inflate(LayoutInflater.from(context), group, false)
                .also {
                    it.bindCtaState(viewState)
                    it.bindViewState(viewState)
                    it.bindInfoState(viewState)
                    if (animate) it.animateLayoutSix()
                }

/**
 * Shows a transparent dialog whose window is shrunk to 1 by 1 pixel, so it is practically
 * invisible but still dismissed by a touch outside it. Any dismissal closes the given balloon and
 * toggles the checkbox.
 */
fun showTipDialog(context: Context, layoutTipToolVerification: Balloon, checkbox: CheckBox) {
    val dialog = AlertDialog.Builder(context, R.style.trans_dialog)
            .setView((context as Activity).layoutInflater.inflate(R.layout.dialog_empty_layout, null))
            .show()
            .apply {
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                window?.setLayout(1, 1)
                // The status bar calls below need API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                // must be set for statusBarColor to take effect.
                if (Build.VERSION.SDK_INT >= 21) {
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window?.statusBarColor =
                            ContextCompat.getColor(context, R.color.transparent)
                }
                setCanceledOnTouchOutside(true)
                setOnDismissListener { di -> onTipDismissed(layoutTipToolVerification, checkbox, di) }
            }
    dialog.show()
}

/**
 * toggle flips the checkbox's current checked state, so each dismissal inverts it rather than
 * setting a fixed value.
 */
private fun onTipDismissed(layoutTipToolVerification: Balloon, checkbox: CheckBox, di: DialogInterface) {
    layoutTipToolVerification.dismiss()
    checkbox.toggle()
}

fun AnimatedTickBinding.startTransition(showIcon: Boolean, animationLock: LockHolder) {
    // When showIcon is false, nothing happens: no lock is taken and the CTA stays visible.
    // Otherwise the lock stays held until the icon drawable's listener releases it.
    if (showIcon) animationLock.lock()
    // After a 50 ms delay, the CTA fades out while the loader scales from 0 to 1 over 100 ms. When
    // that stops, showIconAfterLock runs, so the loader starts about 150 ms after the call.
    if (showIcon) AnimatorSetBuilder.animate(ctaView).fadeOut().andAnimate(loaderAnimation).scale(0f, 1f).startDelay(50L).duration(100L).onStop { showIconAfterLock(animationLock) }.start()
}

private fun AnimatedTickBinding.showIconAfterLock(animationLock: LockHolder) {
    ctaView.visibility = View.INVISIBLE
    loaderAnimation.playAnimation()
    // The loader plays for 350 ms before it is removed with GONE and replaced by the icon
    // animation. The icon's listener then waits another 350 ms before releasing the lock.
    DelayUtils.postDelayed(350L) {
        loaderAnimation.visibility = View.GONE
        playIconAnimation(animationLock)
    }
}
