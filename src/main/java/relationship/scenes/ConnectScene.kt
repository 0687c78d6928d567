/*
 * Shows a connect button for a cancelled-invitation state and plays a confirmation animation when
 * asked. find inflates ConnectBinding, puts a tick image span before the button label, and sends
 * clicks to viewState.connect(). It also keeps the binding in a field that animate() reads. While
 * the animation runs, animationLock is held: the button fades out, the animation view fades in and
 * plays, and after 350 ms the icon's animated drawable starts.
 */
package relationship.scenes

import android.content.Context
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.relationship.cta.ConnectAnimator
import app.relationship.scene.LockHolder
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.animation.setListener
import databinding.ConnectBinding
import animator.AnimatorSetBuilder
import app.utils.runAfter as runDelayed
import spans.span
import viewstate.CancelledInvitationViewState

class ConnectScene(val animationLock: LockHolder) : BaseRelationshipViewManager.SceneFinder<CancelledInvitationViewState>,
    ConnectAnimator {

    /**
     * Set by find and read by animate(). Calling animate() before find throws
     * UninitializedPropertyAccessException, as lateinit does.
     */
    lateinit var binding: ConnectBinding


    override fun find(context: Context, viewState: CancelledInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {

        val binding = ConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        // Prefix the button label with a tick icon
        binding.btnConnect.text = span {
            image(
                context,
                R.drawable.tick_blue,
                1
            ) {
                append("")
            }
            // The label already inflated on the button is appended after the icon, so the layout's
            // own text is kept.
            append(binding.btnConnect.text.toString())
        }.build()


        binding.btnConnect.setOnClickListener { view ->

            onConnectClick(viewState, view)
        }

        this.binding = binding
        return binding
    }

    private fun onConnectClick(viewState: CancelledInvitationViewState, view: View) {

        viewState.connect()

    }

    fun ConnectBinding.startAnimation() {

        // The lock is released only by an icon drawable's end listener in playConnectAnimation,
        // 350 ms after that drawable's animation finishes.
        animationLock.lock()
        AnimatorSetBuilder.animate(btnConnect)
            .fadeOut()
            .thenAnimate(animationView)
            .fadeIn()
            .startDelay(50L)
            .duration(100L)
            .onStop {
                playConnectAnimation(this)
            }
            .start()
    }


    /**
     * Runs when the fade sequence stops. It hides the button, plays the animation view, then after
     * 350 ms swaps that view for the icon and starts the icon's drawable.
     */
    private fun playConnectAnimation(binding: ConnectBinding) {
        binding.btnConnect.visibility = View.INVISIBLE
        binding.animationView.playAnimation()
        runDelayed(350L) {

            binding.animationView.visibility = View.GONE


            binding.ivIcon.visibility = View.VISIBLE

            if (binding.ivIcon.drawable is Animatable2Compat) {
                val animatable = binding.ivIcon.drawable as Animatable2Compat

                animatable.setListener(onEnd = {

                    runDelayed(350L) {
                        animationLock.release()
                    }

                })

                animatable.start()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && binding.ivIcon.drawable is Animatable2) {
                val animatable = binding.ivIcon.drawable as Animatable2
                animatable.setListener(onEnd = {

                    runDelayed(350L) {
                        animationLock.release()
                    }

                })
                animatable.start()
            }
        }


    }

    override fun animate() {


        binding.startAnimation()

    }


}
