/*
 * Six extension functions, one per layout binding, run the same two-stage entrance animation. Each
 * makes three pop-in views and three fade-in views fully transparent, then builds one
 * AnimatorSetBuilder chain that scales and fades in the pop-in group and, through thenAnimate,
 * queues the fade-in group. The functions differ only in the binding type they extend and the
 * order in which they list the views to hide, which does not change the result.
 */
package app.relationship.scene

import android.view.animation.OvershootInterpolator
import databinding.LayoutOneBinding
import databinding.LayoutTwoBinding
import databinding.LayoutThreeBinding
import databinding.LayoutFourBinding
import databinding.LayoutFiveBinding
import databinding.LayoutSixBinding
import animator.AnimatorSetBuilder

fun LayoutOneBinding.animateLayoutOne() {

    // Alpha is set to 0 before any animator starts, so none of the six views shows at full opacity
    // during the 500 ms and 300 ms start delays; the pop-in views come back through alpha(1.0f),
    // and the fade-in views rely on fadeIn().
    arrayOf(popInFirst,popInSecond,popInThird,fadeInFirst,fadeInSecond,fadeInThird).forEach { view ->
        view.alpha = 0.0f
    }
    // Pop-in group: scale 0 to 1 and alpha to 1 over 400 ms after a 500 ms delay, with
    // OvershootInterpolator carrying the scale briefly past 1 before it settles. The
    // startDelay(300) after thenAnimate is configured on the fade-in group, and no duration is
    // given for that group here.
    AnimatorSetBuilder
        .animate(popInFirst,popInSecond,popInThird)
        .scale(0.0f,1.0f)
        .alpha(1.0f)
        .duration(400)
        .startDelay(500)
        .interpolator(OvershootInterpolator())
        .thenAnimate(fadeInFirst,fadeInSecond,fadeInThird)
        .fadeIn()
        .startDelay(300)
        .start()
}

/**
 * Same sequence as animateLayoutOne; only the order of the hidden views differs.
 */
fun LayoutTwoBinding.animateLayoutTwo() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInSecond,fadeInThird,fadeInFirst).forEach { view ->
        view.alpha = 0.0f
    }
    AnimatorSetBuilder
        .animate(popInFirst,popInSecond,popInThird)
        .scale(0.0f,1.0f)
        .alpha(1.0f)
        .duration(400)
        .startDelay(500)
        .interpolator(OvershootInterpolator())
        .thenAnimate(fadeInFirst,fadeInSecond,fadeInThird)
        .fadeIn()
        .startDelay(300)
        .start()
}

/**
 * Same sequence as animateLayoutOne, applied to the third layout's binding.
 */
fun LayoutThreeBinding.animateLayoutThree() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInFirst,fadeInThird,fadeInSecond).forEach { view ->
        view.alpha = 0.0f
    }
    AnimatorSetBuilder
        .animate(popInFirst,popInSecond,popInThird)
        .scale(0.0f,1.0f)
        .alpha(1.0f)
        .duration(400)
        .startDelay(500)
        .interpolator(OvershootInterpolator())
        .thenAnimate(fadeInFirst,fadeInSecond,fadeInThird)
        .fadeIn()
        .startDelay(300)
        .start()
}

/**
 * Same sequence as animateLayoutOne, applied to the fourth layout's binding.
 */
fun LayoutFourBinding.animateLayoutFour() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInFirst,fadeInThird,fadeInSecond).forEach { view ->
        view.alpha = 0.0f
    }
    AnimatorSetBuilder
        .animate(popInFirst,popInSecond,popInThird)
        .scale(0.0f,1.0f)
        .alpha(1.0f)
        .duration(400)
        .startDelay(500)
        .interpolator(OvershootInterpolator())
        .thenAnimate(fadeInFirst,fadeInSecond,fadeInThird)
        .fadeIn()
        .startDelay(300)
        .start()
}

/**
 * Same sequence as animateLayoutOne, applied to the fifth layout's binding.
 */
fun LayoutFiveBinding.animateLayoutFive() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInSecond,fadeInFirst,fadeInThird).forEach { view ->
        view.alpha = 0.0f
    }
    AnimatorSetBuilder
        .animate(popInFirst,popInSecond,popInThird)
        .scale(0.0f,1.0f)
        .alpha(1.0f)
        .duration(400)
        .startDelay(500)
        .interpolator(OvershootInterpolator())
        .thenAnimate(fadeInFirst,fadeInSecond,fadeInThird)
        .fadeIn()
        .startDelay(300)
        .start()
}

/**
 * Same sequence as animateLayoutOne, applied to the sixth layout's binding.
 */
fun LayoutSixBinding.animateLayoutSix() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInSecond,fadeInFirst,fadeInThird).forEach { view ->
        view.alpha = 0.0f
    }
    AnimatorSetBuilder
        .animate(popInFirst,popInSecond,popInThird)
        .scale(0.0f,1.0f)
        .alpha(1.0f)
        .duration(400)
        .startDelay(500)
        .interpolator(OvershootInterpolator())
        .thenAnimate(fadeInFirst,fadeInSecond,fadeInThird)
        .fadeIn()
        .startDelay(300)
        .start()
}
