package com.zalvara.android.utils.extensions

import android.animation.ObjectAnimator
import android.view.View

/** A fade of this view from transparent to opaque over [duration] ms, not started. */
fun View.applyFadeInAnimation(duration: Long): ObjectAnimator =
    ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(duration)

/** A fade of this view from opaque to transparent over [duration] ms after [startDelay] ms, not started. */
fun View.applyFadeOutAnimation(duration: Long, startDelay: Long): ObjectAnimator =
    ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(duration).also { it.startDelay = startDelay }
