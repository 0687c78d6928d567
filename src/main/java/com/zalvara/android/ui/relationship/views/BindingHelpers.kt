/*
 * Builds the animated CTA binding from a single view state object that implements four interfaces,
 * which is why both functions carry the same generic bounds.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.AnimatedBinding
import viewstate.CtaTextHolder
import viewstate.ExtraState
import viewstate.SceneTarget
import viewstate.ViewStateSource
import relationship.layout.factory.animateViewContactAltViews

/**
 * Public entry point that forwards every argument unchanged to createBinding.
 */
fun <T> inflateBinding(context: Context, sceneRoot: ViewGroup, male: Boolean, animated:Boolean, ctaEnabled:Boolean, viewState: T): AnimatedBinding where T:ViewStateSource, T:CtaTextHolder, T:ExtraState, T:SceneTarget {

    return createBinding(
        context,
        sceneRoot,
        male,
        animated,
        ctaEnabled,
        viewState
    )
}

private fun <T> createBinding(context: Context, sceneRoot: ViewGroup, male: Boolean, animated:Boolean, ctaEnabled:Boolean, viewState: T) : AnimatedBinding where T:ViewStateSource, T:CtaTextHolder, T:ExtraState, T:SceneTarget{
    return AnimatedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
        // The same object fills all four binding variables, and the where clause makes that
        // type-safe.
        ctaTextHolder = viewState
        this.viewState = viewState
        sceneTarget = viewState
        extraState = viewState
        this.ctaEnabled = ctaEnabled
        isMale = male
        // The animation helper runs only when animated is true, after all variables and flags
        // above have been set.
        if(animated)
            animateViewContactAltViews()
    }
}
