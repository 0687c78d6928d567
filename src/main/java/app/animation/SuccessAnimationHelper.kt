/*
 * Plays a three-stage success sequence on a SuccessAnimationBinding while holding a LockHolder.
 * First the initial view cross-fades into a progress animation. The progress animation then plays
 * for 350 ms. After that the success image and message appear and the image's animated drawable
 * runs. startSuccessAnimation takes the lock and starts the cross-fade, and its stop callback
 * hands over to runSuccessAnimation, which swaps the views and sets the drawable's listener. The
 * lock is released 350 ms after that listener fires and onComplete runs 2000 ms after it, so the
 * lock is freed about 1650 ms before onComplete.
 */
@file:JvmName("SuccessAnimationHelper")

package app.animation

import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import animator.AnimatorSetBuilder
import app.relationship.scene.LockHolder
import com.zalvara.android.utils.ViewUtils
import com.zalvara.android.utils.animation.setListener
import databinding.SuccessAnimationBinding

/**
 * Holds [animationLock] while the success animation plays and calls [onComplete] afterwards.
 */
fun SuccessAnimationBinding.startSuccessAnimation(
    animationLock: LockHolder,
    onComplete: () -> Unit
) {
    animationLock.lock()

    AnimatorSetBuilder.animate(initialView)
        .fadeOut()
        .andAnimate(progressAnimation)
        .fadeIn()
        .startDelay(50)
        .duration(100)
        .onStop { runSuccessAnimation(this@startSuccessAnimation, animationLock, onComplete) }
        .start()
}

private fun runSuccessAnimation(
    binding: SuccessAnimationBinding,
    animationLock: LockHolder,
    onComplete: () -> Unit
) {
    binding.initialView.setVisibility(View.INVISIBLE)
    binding.progressAnimation.playAnimation()

    ViewUtils.postDelayed(350) {
        binding.progressAnimation.setVisibility(View.GONE)
        binding.successImage.setVisibility(View.VISIBLE)
        binding.successMessage.setVisibility(View.VISIBLE)

        // The compat type is checked first; the platform Animatable2 branch is taken only on API
        // 23 (M) and later.
        if (binding.successImage.getDrawable() is Animatable2Compat) {
            val animatorWrapper = binding.successImage.getDrawable() as Animatable2Compat
            animatorWrapper.setListener {
                ViewUtils.postDelayed(350) {
                    animationLock.release()
                }
                ViewUtils.postDelayed(2000) {
                    onComplete()
                }
            }
            animatorWrapper.start()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val animatable2 = binding.successImage.getDrawable() as Animatable2
            animatable2.setListener {
                ViewUtils.postDelayed(350) {
                    animationLock.release()
                }
                ViewUtils.postDelayed(2000) {
                    onComplete()
                }
            }
            animatable2.start()
        }
    }
}
