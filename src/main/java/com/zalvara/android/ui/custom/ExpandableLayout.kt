/*
 * The frame measures its child as usual, then reports only a fraction of that height; expand and
 * collapse move the fraction to 1 or 0, at once or over 300 ms, and each change sets visibility
 * and asks for a new layout.
 */
package com.zalvara.android.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A frame that opens to its content's height or closes to nothing, at once or animated. It starts
 * closed.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var expanded = false
    private var animator: ValueAnimator? = null

    /** 0 when closed, 1 when open; the height follows it between the two. */
    private var fraction = 0f
        set(value) {
            field = value
            visibility = if (value == 0f) View.GONE else View.VISIBLE
            requestLayout()
        }

    init {
        visibility = View.GONE
    }

    fun isExpanded(): Boolean = expanded

    fun expand(animate: Boolean) = moveTo(true, animate)

    fun collapse(animate: Boolean) = moveTo(false, animate)

    /**
     * expanded takes the target at once, even mid-animation; a running animation is cancelled and
     * the new one starts from the current fraction, so reversing half-way goes on from the height
     * shown.
     */
    private fun moveTo(open: Boolean, animate: Boolean) {
        expanded = open
        animator?.cancel()
        val target = if (open) 1f else 0f
        if (!animate) {
            fraction = target
            return
        }
        animator = ValueAnimator.ofFloat(fraction, target).apply {
            duration = ANIMATION_MILLIS
            addUpdateListener { fraction = it.animatedValue as Float }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With content 200 px tall and a fraction of 0.5, the frame is 100 px tall.
        setMeasuredDimension(measuredWidth, Math.round(measuredHeight * fraction))
    }

    private companion object {
        const val ANIMATION_MILLIS = 300L
    }
}
