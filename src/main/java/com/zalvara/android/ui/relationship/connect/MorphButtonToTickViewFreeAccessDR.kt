package com.zalvara.android.ui.relationship.connect

import android.content.Context
import android.util.AttributeSet

/**
 * The free-access connect button: startMorph shrinks the button away, showTick then brings the
 * tick in and reports its start and end.
 */
class MorphButtonToTickViewFreeAccessDR @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MorphButtonToTickViewDR(context, attrs) {

    fun startMorph() = shrinkButton {}

    fun showTick(onStart: () -> Unit, onEnd: () -> Unit) {
        showTick()
        animateTick(onStart, onEnd)
    }
}
