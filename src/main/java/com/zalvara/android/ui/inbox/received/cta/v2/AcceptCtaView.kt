/*
 * Builds the accept call-to-action card and, after the user taps accept, plays a confirmation
 * sequence while holding a shared animation lock. find inflates the layout, sets the female flag
 * and wires the button, which records the tap and calls accept on the view state. animate later
 * runs a button fade, then the loader, then the done icon, and it does this only if that tap was
 * recorded. find must run before animate, because animate reads the lateinit binding.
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
import databinding.AcceptCtaBinding
import app.relationship.scene.LockHolder
import com.zalvara.android.utils.ViewUtils
import viewstate.AcceptableViewState
import viewstate.DeclinedInvitationDetailViewState

class AcceptCtaView(private val female: Boolean, val animationLock: LockHolder) :
    RelationshipViewFinders.ViewFinder<DeclinedInvitationDetailViewState>, ConnectAnimator {

    /**
     * Set only by the button's click listener and never cleared here, so after one tap every later
     * animate call replays the sequence.
     */
    private var clicked = false
    /**
     * Assigned on each find call; animate works on whichever binding was inflated last.
     */
    internal lateinit var binding: AcceptCtaBinding


    override fun find(
        context: Context,
        viewState: DeclinedInvitationDetailViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The layout is inflated with attachToRoot false, so the caller decides when to add it to
        // sceneRoot.
        binding = AcceptCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bindAcceptClick(binding.btnRemind, viewState)
        binding.female = female
        return binding
    }

    private fun bindAcceptClick(button: Button, viewState: AcceptableViewState) {
        button.setOnClickListener {
            clicked = true
            viewState.accept()
        }
    }

    private fun AcceptCtaBinding.playIconAnimation() {
        ivDone.visibility = View.VISIBLE
        val animatable = ivDone.drawable
        // The compat interface is checked first; the platform Animatable2 branch is reached only
        // on API 23 (M) and later.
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

    private fun AcceptCtaBinding.runAnimation() {
        if (clicked) {
            // The lock is taken before anything moves and released only from the icon's end
            // listener, so whatever waits on this LockHolder waits for the whole sequence.
            animationLock.lock()
            // The button fades out while the loader fades in, starting after 50 and lasting 100;
            // when that ends the button is hidden, the loader plays, and after 350 the loader is
            // removed and the icon starts.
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
