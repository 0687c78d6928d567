package app.relationship.scene

import android.view.animation.OvershootInterpolator
import databinding.LayoutOneBinding
import databinding.LayoutTwoBinding
import databinding.LayoutThreeBinding
import databinding.LayoutFourBinding
import databinding.LayoutFiveBinding
import databinding.LayoutSixBinding
import h8.*

/**
 * Every view in the chain below starts fully transparent. The order inside this array does not
 * matter, since each view gets the same value.
 */
fun LayoutOneBinding.animateLayoutOne() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInFirst,fadeInSecond,fadeInThird).forEach { view ->
        view.alpha = 0.0f
    }
    // The chain lists the pop-in views first and then the fade-in views, with the same values in
    // all six layout functions.
    d_2
        .h(popInFirst,popInSecond,popInThird)
        .s(0.0f,1.0f)
        .a(1.0f)
        .e(400)
        .x(500)
        .k(OvershootInterpolator())
        .b(fadeInFirst,fadeInSecond,fadeInThird)
        .f()
        .x(300)
        .w()
}

/**
 * Same as animateLayoutOne for LayoutTwoBinding; only the order of the hidden views differs, which
 * changes nothing.
 */
fun LayoutTwoBinding.animateLayoutTwo() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInSecond,fadeInThird,fadeInFirst).forEach { view ->
        view.alpha = 0.0f
    }
    d_2
        .h(popInFirst,popInSecond,popInThird)
        .s(0.0f,1.0f)
        .a(1.0f)
        .e(400)
        .x(500)
        .k(OvershootInterpolator())
        .b(fadeInFirst,fadeInSecond,fadeInThird)
        .f()
        .x(300)
        .w()
}

/**
 * Same sequence as animateLayoutOne; keep the six functions in step when editing timings or the
 * interpolator.
 */
fun LayoutThreeBinding.animateLayoutThree() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInFirst,fadeInThird,fadeInSecond).forEach { view ->
        view.alpha = 0.0f
    }
    d_2
        .h(popInFirst,popInSecond,popInThird)
        .s(0.0f,1.0f)
        .a(1.0f)
        .e(400)
        .x(500)
        .k(OvershootInterpolator())
        .b(fadeInFirst,fadeInSecond,fadeInThird)
        .f()
        .x(300)
        .w()
}

fun LayoutFourBinding.animateLayoutFour() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInFirst,fadeInThird,fadeInSecond).forEach { view ->
        view.alpha = 0.0f
    }
    d_2
        .h(popInFirst,popInSecond,popInThird)
        .s(0.0f,1.0f)
        .a(1.0f)
        .e(400)
        .x(500)
        .k(OvershootInterpolator())
        .b(fadeInFirst,fadeInSecond,fadeInThird)
        .f()
        .x(300)
        .w()
}

fun LayoutFiveBinding.animateLayoutFive() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInSecond,fadeInFirst,fadeInThird).forEach { view ->
        view.alpha = 0.0f
    }
    d_2
        .h(popInFirst,popInSecond,popInThird)
        .s(0.0f,1.0f)
        .a(1.0f)
        .e(400)
        .x(500)
        .k(OvershootInterpolator())
        .b(fadeInFirst,fadeInSecond,fadeInThird)
        .f()
        .x(300)
        .w()
}

fun LayoutSixBinding.animateLayoutSix() {

    arrayOf(popInFirst,popInSecond,popInThird,fadeInSecond,fadeInFirst,fadeInThird).forEach { view ->
        view.alpha = 0.0f
    }
    d_2
        .h(popInFirst,popInSecond,popInThird)
        .s(0.0f,1.0f)
        .a(1.0f)
        .e(400)
        .x(500)
        .k(OvershootInterpolator())
        .b(fadeInFirst,fadeInSecond,fadeInThird)
        .f()
        .x(300)
        .w()
}
