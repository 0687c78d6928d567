package h8

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.view.View
import animator.AnimatorSetBuilder

/**
 * The app's animator chain (animator.AnimatorSetBuilder) under the short names that some callers
 * use for it: h starts a chain on views, s scales, a takes the alpha, e sets the duration, x the
 * start delay, k the interpolator, b chains the next views after the current ones, f fades them in
 * and w starts it all.
 */
object d_2 {
    @JvmStatic
    fun h(vararg views: View) = AnimatorSetBuilder.animate(*views)
}

fun AnimatorSetBuilder.s(vararg values: Float): AnimatorSetBuilder = scale(*values)

fun AnimatorSetBuilder.a(vararg values: Float): AnimatorSetBuilder = alpha(*values)

fun AnimatorSetBuilder.e(millis: Long): AnimatorSetBuilder = duration(millis)

fun AnimatorSetBuilder.x(millis: Long): AnimatorSetBuilder = startDelay(millis)

fun AnimatorSetBuilder.k(interpolator: TimeInterpolator): AnimatorSetBuilder = interpolator(interpolator)

fun AnimatorSetBuilder.b(vararg views: View): AnimatorSetBuilder = thenAnimate(*views)

fun AnimatorSetBuilder.f(): AnimatorSetBuilder = fadeIn()

fun AnimatorSetBuilder.w(): AnimatorSet = start()
