/*
 * Builds the accept-action scene for an AcceptState. A click on the oval button sets wasClicked
 * and calls startAnimation, which takes animationLock, fades the button out while the loader fades
 * in, and on stop hands off to finishAnimation. finishAnimation cancels the loader, waits
 * ANIMATION_DELAY, hides it and calls playDrawableAnimation. The drawable's callback runs the
 * task, here viewState.accept(), and then releases the lock after a further ANIMATION_DELAY. The
 * LockHolder comes in through the constructor, so anyone sharing it sees the lock held from the
 * click until that last release.
 */
package app.carousel.views

import android.content.Context
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.databinding.AnimatedActionBinding
import app.relationship.scene.LockHolder
import app.utils.runAfter
import viewstate.AcceptState
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.animation.setListener
import animator.AnimatorSetBuilder

private const val ANIMATION_DELAY = 350L

class AnimatedActionViewFactory(private val animationLock: LockHolder) : BaseRelationshipViewManager.SceneFinder<AcceptState>{

    /**
     * Only ever set to true in this class; startAnimation does nothing while it is false.
     */
    private var wasClicked = false

    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ViewDataBinding {

        // attachToRoot is false, so the binding's root is not added to sceneRoot here and the
        // caller decides when to add it.
        val binding = AnimatedActionBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        binding.buttonDelayOffsetOval.setOnClickListener {
            onActionClicked(binding, viewState, it)
        }

        return binding
    }

    private fun onActionClicked(binding: AnimatedActionBinding, viewState: AcceptState, view: View) {
        wasClicked = true

        binding.startAnimation {
            viewState.accept()
        }
    }

    private fun playDrawableAnimation(binding: AnimatedActionBinding, postAnimationTask: () -> Unit) {
        binding.animatedDrawableView.visibility = View.VISIBLE
        binding.tvConnected.visibility = View.GONE
        binding.buttonContactDone.visibility = View.GONE

        // Animatable2Compat drawables take the first branch. Any other drawable is cast to the
        // platform Animatable2, which exists only from API 23 (M), so below that no listener is
        // set and nothing starts.
        when (val drawable = binding.animatedDrawableView.drawable) {
            is Animatable2Compat -> drawable.setListener {
                postAnimationTask()
                runAfter(ANIMATION_DELAY) {
                    animationLock.release()
                }
            }.also { drawable.start() }


            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (drawable as Animatable2).setListener {
                    postAnimationTask()
                    runAfter(ANIMATION_DELAY) {
                        animationLock.release()
                    }
                }.also {
                    (drawable as Animatable2).start()
                }
            }
        }
    }

    fun AnimatedActionBinding.startAnimation(postAnimationTask: () -> Unit) {
        if(wasClicked){
            animationLock.lock()

            // buttonDelayOffsetOval and loader animate together with startDelay 50 and duration
            // 100, and onStop carries the chain on to finishAnimation.
            AnimatorSetBuilder.animate(buttonDelayOffsetOval)
                    .fadeOut()
                    .andAnimate(loader)
                    .fadeIn()
                    .startDelay(50L)
                    .duration(100L)
                    .onStop {
                        finishAnimation(this@startAnimation, postAnimationTask)
                    }
                    .start()
        }
    }


    private fun finishAnimation(binding: AnimatedActionBinding, postAnimationTask: () -> Unit) {

        binding.loader.cancelAnimation()

        runAfter(ANIMATION_DELAY) {
            binding.loader.visibility = View.GONE
            playDrawableAnimation(binding, postAnimationTask)
        }
    }

}
