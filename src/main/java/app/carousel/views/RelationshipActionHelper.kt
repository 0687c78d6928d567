/*
 * Drives the contact button's animation for a ButtonBinding with a LockHolder supplied by the
 * caller. startAnimation runs only when isMale is true: it disables contactButton for 1000 ms,
 * takes the lock, cross-fades the button out and the loader in, and on stop calls finishAnimation.
 * finishAnimation cancels the loader, waits ANIMATION_DELAY, hides it, and goes through
 * runAnimationAction to playDrawableAnimation. There the drawable callback runs the task and
 * releases the lock after another ANIMATION_DELAY.
 */
package app.carousel.views

import android.content.Context
import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.databinding.ButtonBinding
import app.relationship.scene.LockHolder
import app.utils.runAfter
import com.assameseshaadi.android.R
import com.zalvara.android.utils.animation.setListener
import animator.AnimatorSetBuilder

private const val ANIMATION_DELAY = 350L

fun runAnimationAction(binding: ButtonBinding, animationLock: LockHolder, postAnimationTask: () -> Unit) {
    playDrawableAnimation(binding, animationLock, postAnimationTask)
}

private fun playDrawableAnimation(binding: ButtonBinding, animationLock: LockHolder, postAnimationTask: () -> Unit) {
    binding.animatedDrawableView.visibility = View.VISIBLE
    binding.tvConnected.visibility = View.GONE
    binding.buttonContactDone.visibility = View.GONE

    // Animatable2Compat drawables take the first branch; others are cast to the platform
    // Animatable2, available from API 23, so below that no listener is set and nothing starts.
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

/**
 * isMale true selects the to_contact_her_directly resource, and false selects
 * to_contact_him_directly.
 */
private fun getContactDirectlyString(context: Context, isMale : Boolean) : String{
    return context.getString(if(isMale) R.string.to_contact_her_directly else R.string.to_contact_him_directly)
}

fun getContactText(context: Context, isMale : Boolean): String {
    return getContactDirectlyString(context,isMale)
}

fun ButtonBinding.startAnimation(isMale : Boolean,animationLock: LockHolder, postAnimationTask: () -> Unit) {
    if(isMale){
        contactButton.isEnabled = false
        // postDelayed on the button's own handler re-enables it 1000 ms later, no matter how long
        // the animation chain takes.
        contactButton.postDelayed(Runnable {enableButton(this@startAnimation)}, (1 * 1000).toLong())
        animationLock.lock()
        AnimatorSetBuilder.animate(contactButton)
                .fadeOut()
                .andAnimate(loader)
                .fadeIn()
                .startDelay(50L)
                .duration(100L)
                .onStop {
                    finishAnimation(this@startAnimation,animationLock, postAnimationTask)
                }
                .start()

    }
}

private fun enableButton(binding: ButtonBinding) {
    binding.contactButton.isEnabled = true
}

private fun finishAnimation(binding: ButtonBinding,animationLock: LockHolder, postAnimationTask: () -> Unit) {

    binding.loader.cancelAnimation()

    runAfter(ANIMATION_DELAY) {
        binding.loader.visibility = View.GONE
        runAnimationAction(binding, animationLock,postAnimationTask)
    }
}
