/*
 * Lets a parent fragment hear when the priming layer's visibility changes or the user dismisses
 * it.
 */
package com.zalvara.android.ui.matches.revamp.nearme

interface ICanGetVisibilityOfPrimingLayer {
    fun onPrimingLayerVisibilityChanged(isShowing: Boolean)
    fun onPrimingLayerDismissed()
}
