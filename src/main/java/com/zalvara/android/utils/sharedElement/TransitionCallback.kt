/*
 * Lets a listener be written as an object expression that overrides only the callbacks it needs,
 * such as onTransitionEnd, while the rest stay no-ops.
 */
package com.zalvara.android.utils.sharedElement

import android.transition.Transition

/** A transition listener whose callbacks do nothing unless overridden. */
abstract class TransitionCallback : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
