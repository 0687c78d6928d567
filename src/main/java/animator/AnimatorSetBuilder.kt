package animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ObjectAnimator
import android.view.View

/**
 * Builds one AnimatorSet from fades, scales and alpha changes of one or more views that run
 * together. startDelay, duration and the interpolator apply to the whole set (the last value set
 * wins), and onStop runs when it ends.
 */
class AnimatorSetBuilder private constructor(private var targets: List<View>) {

    private val animators = mutableListOf<Animator>()
    private var startDelay = 0L
    private var duration = -1L
    private var onStop: (() -> Unit)? = null
    private var interpolator: TimeInterpolator? = null

    /** Fades the current views from fully shown to transparent. */
    fun fadeOut() = apply {
        targets.forEach { animators += ObjectAnimator.ofFloat(it, View.ALPHA, 1f, 0f) }
    }

    /** Shows the current views when the set starts and fades them from transparent to fully shown. */
    fun fadeIn() = apply {
        targets.forEach { view -> animators += ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
        } }
    }

    /** Scales the current views through the values, both ways (a single value starts from the current scale). */
    fun scale(vararg values: Float) = apply {
        targets.forEach {
            animators += ObjectAnimator.ofFloat(it, View.SCALE_X, *values)
            animators += ObjectAnimator.ofFloat(it, View.SCALE_Y, *values)
        }
    }

    /** Takes the current views' alpha through the values (a single value starts from the current alpha). */
    fun alpha(vararg values: Float) = apply {
        targets.forEach { animators += ObjectAnimator.ofFloat(it, View.ALPHA, *values) }
    }

    fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

    /** The following animations apply to [views], played together with the ones before. */
    fun andAnimate(vararg views: View) = apply { targets = views.toList() }

    fun startDelay(millis: Long) = apply { startDelay = millis }

    fun duration(millis: Long) = apply { duration = millis }

    fun onStop(block: () -> Unit) = apply { onStop = block }

    fun start(): AnimatorSet = AnimatorSet().apply {
        playTogether(animators)
        startDelay = this@AnimatorSetBuilder.startDelay
        if (this@AnimatorSetBuilder.duration >= 0) duration = this@AnimatorSetBuilder.duration
        this@AnimatorSetBuilder.interpolator?.let { interpolator = it }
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
        fun animate(vararg views: View) = AnimatorSetBuilder(views.toList())
    }
}
