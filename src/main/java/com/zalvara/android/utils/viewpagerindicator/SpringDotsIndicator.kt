/*
 * Builds one dot view per pager page and restyles the dots whenever the pager selects a page.
 * setViewPager builds the dots from the adapter's count, marks the current item, then listens for
 * page changes. select redraws every dot's background and width, so only the selected dot is
 * filled and twice as wide.
 */
package com.zalvara.android.utils.viewpagerindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per page of a [ViewPager], the current page's dot filled and wider. It
 * follows the pager once [setViewPager] has been called.
 */
class SpringDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The dot's diameter is 8 dp converted to pixels and truncated. For example, density 2.75
     * gives 22 px, with 11 px margins on each side.
     */
    private val dotSize = (8 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setViewPager(pager: ViewPager) {
        // A pager with no adapter gets no dots. The dots are built only here, from the count at
        // this moment.
        buildDots(pager.adapter?.count ?: 0)
        select(pager.currentItem)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun buildDots(count: Int) {
        removeAllViews()
        repeat(count) {
            addView(View(context).apply {
                layoutParams = LayoutParams(dotSize, dotSize).apply { setMargins(dotSize / 2, 0, dotSize / 2, 0) }
            })
        }
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            val dot = getChildAt(i)
            val selected = i == position
            dot.background = GradientDrawable().apply {
                cornerRadius = dotSize / 2f
                // The selected dot is filled white. Every other dot is a 2 px white ring with a
                // transparent inside.
                if (selected) setColor(Color.WHITE) else setStroke(2, Color.WHITE)
            }
            dot.layoutParams = (dot.layoutParams as LayoutParams).apply { width = if (selected) dotSize * 2 else dotSize }
        }
    }
}
