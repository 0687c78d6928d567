/*
 * Shows a remind button for a declined-invitation detail state and animates it only after the user
 * has tapped it. find inflates RemindBinding and stores it for animate(). A tap on the button sets
 * clicked and calls accept() on the state. If clicked is set, animate() takes animationLock, fades
 * the button out and the animation view in, plays that view for 350 ms, then shows the icon. The
 * icon's animated drawable releases the lock 350 ms after it ends.
 */
package relationship.scenes

import android.content.Context
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.relationship.cta.ConnectAnimator
import app.relationship.scene.LockHolder
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.animation.setListener
import databinding.RemindBinding
import animator.AnimatorSetBuilder
import app.utils.runAfter as runDelayed
import viewstate.AcceptableViewState as AcceptActions
import viewstate.DeclinedInvitationDetailViewState

class RemindScene(val animationLock: LockHolder) : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationDetailViewState>,
    ConnectAnimator {

    /**
     * Gates startAnimation. Only onRemindClick sets it, and nothing in this class sets it back to
     * false.
     */
    private var clicked = false
    /**
     * Assigned inside find's apply block and read by animate(), so animate() must come after find.
     */
    lateinit var binding: RemindBinding

    override fun find(context: Context, viewState: DeclinedInvitationDetailViewState, sceneRoot: ViewGroup): ViewDataBinding {


        val binding = RemindBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this@RemindScene.binding = this
        }

        bindClickListener(binding.btnRemind, viewState)

        return binding
    }

    /**
     * The state is typed as AcceptableViewState here, so accept() is the only action the tap can
     * reach.
     */
    private fun bindClickListener(remindButton: Button, viewState: AcceptActions) {

        remindButton.setOnClickListener { view ->

            onRemindClick(viewState,view)

        }

    }

    private fun onRemindClick(viewState: AcceptActions,view: View) {
        clicked = true
        viewState.accept()
    }

    private fun playIconAnimation(binding: RemindBinding) {

        binding.ivIcon.visibility = View.VISIBLE
        if (binding.ivIcon.drawable is Animatable2Compat) {
            val animatable = binding.ivIcon.drawable as Animatable2Compat

            animatable.setListener(
                onEnd = {
                    runDelayed(350L) {
                        animationLock.release()
                    }
                }
            )

            animatable.start()

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val animatable = binding.ivIcon.drawable as Animatable2

            animatable.setListener(
                onEnd = {
                    runDelayed(350L) {
                        animationLock.release()
                    }
                }
            )
            animatable.start()
        }
    }

    fun RemindBinding.startAnimation() {

        // Only animate after the remind button was tapped
        if (!clicked) return

        // Held until 350 ms after the icon drawable's animation ends, through the listeners set in
        // playIconAnimation.
        animationLock.lock()

        AnimatorSetBuilder.animate(btnRemind)
            .fadeOut()
            .thenAnimate(animationView)
            .fadeIn()
            .startDelay(50L)
            .duration(100L)
            .onStop {
                animateOut(this)
            }
            .start()
    }

    /**
     * Runs when the fade sequence stops. It hides the button, plays the animation view, and 350 ms
     * later replaces that view with the icon animation.
     */
    private fun animateOut(binding: RemindBinding) {

        binding.btnRemind.visibility = View.INVISIBLE
        binding.animationView.playAnimation()

        runDelayed(350L) {
            binding.animationView.visibility = View.GONE
            playIconAnimation(binding)
        }

    }

    /**
     * Does nothing unless the remind button was tapped, because startAnimation returns early while
     * clicked is false.
     */
    override fun animate() {

        binding.startAnimation()

    }
}
