package com.zalvara.android.utils.animation

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/** Replaces the drawable's animation callbacks with one that runs [onEnd] when it ends. */
fun Animatable2Compat.setListener(onEnd: () -> Unit) {
    clearAnimationCallbacks()
    registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) = onEnd()
    })
}

/** Replaces the drawable's animation callbacks with one that runs [onEnd] when it ends. */
@RequiresApi(Build.VERSION_CODES.M)
fun Animatable2.setListener(onEnd: () -> Unit) {
    clearAnimationCallbacks()
    registerAnimationCallback(object : Animatable2.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) = onEnd()
    })
}
