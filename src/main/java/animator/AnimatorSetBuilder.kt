package animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Builds one AnimatorSet from fades of one or more views that run together. startDelay and
 * duration apply to the whole set, and onStop runs when it ends.
 */
class AnimatorSetBuilder private constructor(private var target: View) {

    private val animators = mutableListOf<Animator>()
    private var startDelay = 0L
    private var duration = -1L
    private var onStop: (() -> Unit)? = null

    /** Fades the current view from fully shown to transparent. */
    fun fadeOut() = apply {
        animators += ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f)
    }

    /** Shows the current view when the set starts and fades it from transparent to fully shown. */
    fun fadeIn() = apply {
        val view = target
        animators += ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
        }
    }

    /** The following fades apply to [view], played together with the ones before. */
    fun andAnimate(view: View) = apply { target = view }

    fun startDelay(millis: Long) = apply { startDelay = millis }

    fun duration(millis: Long) = apply { duration = millis }

    fun onStop(block: () -> Unit) = apply { onStop = block }

    fun start(): AnimatorSet = AnimatorSet().apply {
        playTogether(animators)
        startDelay = this@AnimatorSetBuilder.startDelay
        if (this@AnimatorSetBuilder.duration >= 0) duration = this@AnimatorSetBuilder.duration
        val block = onStop
        if (block != null) {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = block()
            })
        }
        start()
    }

    companion object {
        @JvmStatic
        fun animate(view: View) = AnimatorSetBuilder(view)
    }
}
