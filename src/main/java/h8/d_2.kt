package h8

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View

/**
 * A view animation built step by step: [h] takes the view, [s] its scale and [a] its alpha (each
 * from the first value to the last; one value animates from the current one), [k] the
 * interpolator, [x] the start delay, [e] the duration, [m] and [n] what runs at the start and at the
 * end, and [w] starts it.
 */
class d_2 private constructor(private val view: View) {
    private val animators = mutableListOf<Animator>()
    private var interpolator: TimeInterpolator? = null
    private var startDelay = 0L
    private var duration = 300L
    private var onStart: (() -> Unit)? = null
    private var onStop: (() -> Unit)? = null

    fun s(vararg scale: Float) = apply {
        animators += ObjectAnimator.ofFloat(view, View.SCALE_X, *scale)
        animators += ObjectAnimator.ofFloat(view, View.SCALE_Y, *scale)
    }

    fun a(vararg alpha: Float) = apply { animators += ObjectAnimator.ofFloat(view, View.ALPHA, *alpha) }

    fun k(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

    fun x(startDelay: Long) = apply { this.startDelay = startDelay }

    fun e(duration: Long) = apply { this.duration = duration }

    fun m(onStart: () -> Unit) = apply { this.onStart = onStart }

    fun n(onStop: () -> Unit) = apply { this.onStop = onStop }

    fun w(): AnimatorSet = AnimatorSet().apply {
        playTogether(animators)
        this@d_2.interpolator?.let { setInterpolator(it) }
        startDelay = this@d_2.startDelay
        duration = this@d_2.duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                onStart?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                onStop?.invoke()
            }
        })
        start()
    }

    companion object {
        @JvmStatic
        fun h(view: View) = d_2(view)
    }
}
