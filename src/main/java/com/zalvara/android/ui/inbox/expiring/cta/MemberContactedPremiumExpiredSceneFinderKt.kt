/*
 * Plays the remind confirmation on the premium expired layout: the button fades into a progress
 * animation, which then gives way to an animated tick. The lock is taken before the sequence
 * starts and released from the tick drawable's end listener, so it is held through every step.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.graphics.drawable.Animatable2
import android.os.Build
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.relationship.scene.LockHolder
import databinding.MemberContactedVipExpiredBinding
import com.zalvara.android.utils.animation.setListener
import animator.AnimatorSetBuilder
import com.zalvara.android.utils.ViewUtils

fun MemberContactedVipExpiredBinding.startAnimation(isClicked: Boolean, animationLock: LockHolder) {

    // Without a prior click nothing runs and the lock is never touched.
    if (isClicked) {
        animationLock.lock()

        // The progress view starts fading in 50 ms after the button starts fading out, and the
        // fade lasts 100 ms.
        AnimatorSetBuilder.animate(btnRemind).fadeOut()
            .andAnimate(progressAnimation).fadeIn().startDelay(50L).duration(100L)
            .onStop {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift while the progress plays.
                btnRemind.visibility = View.INVISIBLE
                progressAnimation.playAnimation()

                ViewUtils.postDelayed(350L) {

                    progressAnimation.visibility = View.GONE

                    animateTick(this, animationLock)

                }
            }.start()
    }
}

private fun animateTick(binding: MemberContactedVipExpiredBinding, animationLock: LockHolder) {
    binding.ivTick.visibility = View.VISIBLE
    // The compat drawable type is checked first. The framework Animatable2 branch is used only
    // from API 23 (M), where that interface exists.
    if (binding.ivTick.drawable is Animatable2Compat) {
        val drawable = binding.ivTick.drawable as Animatable2Compat
        // Releases the lock shortly after the tick animation ends
        drawable.setListener {
            ViewUtils.postDelayed(350L) {
                animationLock.release()
            }
        }
        drawable.start()
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        val dr = binding.ivTick.drawable as Animatable2
        dr.setListener {
            ViewUtils.postDelayed(350L) {
                animationLock.release()
            }
        }
        dr.start()

    }

}
