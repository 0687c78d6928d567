package animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View

/**
 * Builds one AnimatorSet from animations of one or more views that run together. startDelay,
 * duration and interpolator apply to the whole set, and onStop runs when it ends.
 */
class AnimatorSetBuilder private constructor(private var targets: List<View>) {

    private val animators = mutableListOf<Animator>()
    private var startDelay = 0L
    private var duration = -1L
    private var interpolator: TimeInterpolator? = null
    private var onStop: (() -> Unit)? = null

    private fun each(make: (View) -> Animator) = apply { targets.forEach { animators += make(it) } }

    /** Fades the current views from fully shown to transparent. */
    fun fadeOut() = each { ObjectAnimator.ofFloat(it, View.ALPHA, 1f, 0f) }

    /** Shows the current views when the stage starts and fades them from transparent to fully shown. */
    fun fadeIn() = each { view ->
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
        }
    }

    /** Scales the current views on both axes through [values]. */
    fun scale(vararg values: Float) = apply {
        each { ObjectAnimator.ofFloat(it, View.SCALE_X, *values) }
        each { ObjectAnimator.ofFloat(it, View.SCALE_Y, *values) }
    }

    /** Takes the current views' alpha through [values]. */
    fun alpha(vararg values: Float) = each { ObjectAnimator.ofFloat(it, View.ALPHA, *values) }

    /** The following animations apply to [views], played together with the ones before. */
    fun andAnimate(vararg views: View) = apply { targets = views.toList() }

    fun startDelay(millis: Long) = apply { startDelay = millis }

    fun duration(millis: Long) = apply { duration = millis }

    fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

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
        fun animate(view: View) = AnimatorSetBuilder(listOf(view))

        @JvmStatic
        fun animate(vararg views: View) = AnimatorSetBuilder(views.toList())
    }
}
