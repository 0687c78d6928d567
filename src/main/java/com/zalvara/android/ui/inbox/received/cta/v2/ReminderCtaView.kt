/*
 * Builds the reminder call-to-action card; tapping its button records the tap and calls connect on
 * the view state. animate then runs the same fade, loader and done-icon sequence as the accept
 * card, under the shared LockHolder. find must have run first, because animate reads the lateinit
 * binding, and the sequence runs only after a tap.
 */
package com.zalvara.android.ui.inbox.received.cta.v2

import android.content.Context
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import animator.AnimatorSetBuilder
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import com.zalvara.android.utils.animation.setListener
import app.relationship.cta.ConnectAnimator
import databinding.ReminderCtaBinding
import app.relationship.scene.LockHolder
import com.zalvara.android.utils.ViewUtils
import viewstate.CancelledInvitationViewState
import viewstate.ConnectableViewState

class ReminderCtaView(val animationLock: LockHolder) : RelationshipViewFinders.ViewFinder<CancelledInvitationViewState>,
    ConnectAnimator {

    /**
     * Set only in the click listener and never reset here, so once it is true every later animate
     * call plays the sequence again.
     */
    private var clicked = false

    internal lateinit var binding: ReminderCtaBinding

    override fun find(
        context: Context,
        viewState: CancelledInvitationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The card is inflated unattached; the caller decides when to add it to sceneRoot.
        binding = ReminderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bindRemindClick(binding.btnRemind, viewState)
        return binding
    }

    private fun bindRemindClick(button: Button, viewState: ConnectableViewState) {
        button.setOnClickListener {
            clicked = true
            viewState.connect()
        }
    }

    private fun ReminderCtaBinding.playIconAnimation() {
        ivDone.visibility = View.VISIBLE
        val animatable = ivDone.drawable
        // An Animatable2Compat drawable uses its compat listener; otherwise the platform
        // Animatable2 path is used only on API 23 (M) and later.
        if (animatable is Animatable2Compat) {
            animatable.setListener {
                ViewUtils.postDelayed(350) {
                    animationLock.release()
                }
            }
            animatable.start()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val drawable = animatable as Animatable2
            drawable.setListener {
                ViewUtils.postDelayed(350) {
                    animationLock.release()
                }
            }
            drawable.start()
        }
    }

    private fun ReminderCtaBinding.runAnimation() {
        if (clicked) {
            // The lock is held from here until 350 after the done icon finishes, covering fade,
            // loader and icon.
            animationLock.lock()
            // Fade runs for 100 after a delay of 50. The loader is hidden 350 after it starts
            // playing, and then the icon plays.
            AnimatorSetBuilder.animate(btnRemind).fadeOut().andAnimate(loader).fadeIn().startDelay(50).duration(100).onStop {
                btnRemind.visibility = View.INVISIBLE
                loader.playAnimation()
                ViewUtils.postDelayed(350) {
                    loader.visibility = View.GONE
                    playIconAnimation()
                }
            }.start()
        }
    }

    override fun animate() {
        binding.runAnimation()
    }

}
