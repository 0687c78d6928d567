package animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ObjectAnimator
import android.view.View

/**
 * Builds one AnimatorSet from steps of fades, scales and alpha changes of one or more views. The
 * animations of a step run together; thenAnimate starts a new step that plays when the one before
 * ends. startDelay, duration, the interpolator, onStart and onStop belong to the current step (within a
 * step the last value set wins), and onStop runs when that step ends.
 */
class AnimatorSetBuilder private constructor(targets: List<View>) {

    private class Step(var targets: List<View>) {
        val animators = mutableListOf<Animator>()
        var startDelay = 0L
        var duration = -1L
        var onStop: (() -> Unit)? = null
        var onStart: (() -> Unit)? = null
        var interpolator: TimeInterpolator? = null
    }

    private val steps = mutableListOf(Step(targets))
    private val step get() = steps.last()

    /** Fades the current views from fully shown to transparent. */
    fun fadeOut() = apply {
        step.targets.forEach { step.animators += ObjectAnimator.ofFloat(it, View.ALPHA, 1f, 0f) }
    }

    /** Shows the current views when the set starts and fades them from transparent to fully shown. */
    fun fadeIn() = apply {
        step.targets.forEach { view -> step.animators += ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
        } }
    }

    /** The views chained after the current step fade in (see [followedBy]). */
    fun chain() = fadeIn()

    /** Scales the current views through the values, both ways (a single value starts from the current scale). */
    fun scale(vararg values: Float) = apply {
        step.targets.forEach {
            step.animators += ObjectAnimator.ofFloat(it, View.SCALE_X, *values)
            step.animators += ObjectAnimator.ofFloat(it, View.SCALE_Y, *values)
        }
    }

    /** Takes the current views' alpha through the values (a single value starts from the current alpha). */
    fun alpha(vararg values: Float) = apply {
        step.targets.forEach { step.animators += ObjectAnimator.ofFloat(it, View.ALPHA, *values) }
    }

    fun interpolator(interpolator: TimeInterpolator) = apply { step.interpolator = interpolator }

    /** The following animations apply to [views], played together with the ones before. */
    fun andAnimate(vararg views: View) = apply { step.targets = views.toList() }

    /** Starts a new step on [views], played when the current step ends. */
    fun thenAnimate(vararg views: View) = apply { steps += Step(views.toList()) }

    fun followedBy(vararg views: View) = thenAnimate(*views)

    fun startDelay(millis: Long) = apply { step.startDelay = millis }

    fun duration(millis: Long) = apply { step.duration = millis }

    fun onStop(block: () -> Unit) = apply { step.onStop = block }

    fun onStart(block: () -> Unit) = apply { step.onStart = block }

    /** Starts the first step; each step starts the next one when it ends, after its onStop. */
    fun start(): AnimatorSet {
        val sets = steps.map { it.toSet() }
        sets.zipWithNext { current, next ->
            current.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = next.start()
            })
        }
        return sets.first().apply { start() }
    }

    private fun Step.toSet() = AnimatorSet().also { set ->
        set.playTogether(animators)
        set.startDelay = startDelay
        if (duration >= 0) set.duration = duration
        interpolator?.let { set.interpolator = it }
        onStart?.let { block ->
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) = block()
            })
        }
        val block = onStop
        if (block != null) {
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = block()
            })
        }
    }

    companion object {
        @JvmStatic
        fun animate(vararg views: View) = AnimatorSetBuilder(views.toList())

        @JvmStatic
        fun together(vararg views: View) = animate(*views)
    }
}
