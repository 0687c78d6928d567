/*
 * Builds the connect call-to-action scene for a cached view state and runs its connect animation
 * under a shared lock. find inflates the binding and sends button clicks to viewState.connect.
 * animate, called later on the same instance, chooses the full connect sequence or a short fade
 * from the controller's realtime flag. Both paths lock animationLock at their start and release it
 * only when their last step ends, so the lock owner's release logic runs once the animation has
 * settled.
 */
package listing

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
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.animation.setListener
import databinding.AnimatedConnectBinding
import animator.AnimatorSetBuilder
import util.DelayUtils as Delays
import viewstate.CachedViewState

class AnimatedConnectSceneFactory(
    private val animationLock: LockHolder,
    private val animationController: CtaTransitionScene.AnimationController
) : BaseRelationshipViewManager.SceneFinder<CachedViewState>, ConnectAnimator {

    /**
     * Assigned only by find; animate and both extension functions read it, so calling animate
     * before find throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AnimatedConnectBinding

    /**
     * The realtime flag is read here and read again after the button has faded, so a flag that
     * turns false mid-sequence skips the icon step and just releases the lock.
     */
    override fun animate() {
        if (animationController.isRealtimeActive()) {
            binding.startAnimation()
        } else {
            binding.fadeOut()
        }
    }

    override fun find(context: Context, viewState: CachedViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // attachToRoot is false: the view takes sceneRoot's layout params but is not added to it,
        // and the caller places the returned binding.
        binding = AnimatedConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.connectButton.setOnClickListener {
            viewState.connect()
        }
        return binding
    }

    /**
     * Shows the connected icon and starts its drawable, releasing the lock 350 ms after the
     * drawable reports its end. The compat interface is checked first, and the platform
     * Animatable2 path is used only on API 23 or later.
     */
    private fun runIconAnimation(binding: AnimatedConnectBinding) {
        binding.connectedIcon.setVisibility(View.VISIBLE)
        val drawable = binding.connectedIcon.getDrawable()
        // the lock is released a little after the icon animation has ended
        if (drawable is Animatable2Compat) {
            drawable.setListener {
                Delays.postDelayed(350) {
                    animationLock.release()
                }
            }
            drawable.start()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val type2Anim = binding.connectedIcon.getDrawable() as Animatable2
            type2Anim.setListener {
                Delays.postDelayed(350) {
                    animationLock.release()
                }
            }
            type2Anim.start()
        }
    }

    /**
     * Sequence: lock, wait 50 ms, fade the button out and the connect animation in over 100 ms
     * each. When that stops, hide the button, play the animation and after 350 ms remove it. Then
     * run the icon step if realtime is still active, or release the lock.
     */
    fun AnimatedConnectBinding.startAnimation() {
        animationLock.lock()
        AnimatorSetBuilder.animate(connectButton).fadeOut().thenAnimate(connectAnimation).fadeIn()
            .startDelay(50).duration(100).onStop {
                connectButton.setVisibility(View.INVISIBLE)
                connectAnimation.playAnimation()
                Delays.postDelayed(350) {
                    connectAnimation.setVisibility(View.GONE)
                    if (animationController.isRealtimeActive()) {
                        runIconAnimation(this@startAnimation)
                    } else {
                        animationLock.release()
                    }
                }
            }.start()
    }

    /**
     * Short path: the icon is hidden at once and the button fades over 100 ms, and the lock is
     * released when the fade stops.
     */
    fun AnimatedConnectBinding.fadeOut() {
        animationLock.lock()
        connectedIcon.setVisibility(View.GONE)
        AnimatorSetBuilder.animate(connectButton).fadeOut().duration(100).onStop {
            animationLock.release()
        }.start()
    }
}
