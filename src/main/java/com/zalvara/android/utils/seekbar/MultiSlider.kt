package com.zalvara.android.utils.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A slider with two thumbs over a whole-number range (a lower and an upper bound, e.g. an age or
 * height range). The thumbs keep at least [stepsThumbsApart] steps between them; dragging moves
 * the nearer thumb, and every change of a thumb's value is told to the listener.
 */
class MultiSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Told when a thumb's value changes, with the thumb's index (0 the lower, 1 the upper). */
    fun interface OnThumbValueChangeListener {
        fun onValueChanged(multiSlider: MultiSlider, thumb: Thumb, thumbIndex: Int, value: Int)
    }

    inner class Thumb internal constructor(private val index: Int) {
        var value = 0
            private set

        /** Moves the thumb to [value], kept within the range and apart from the other thumb. */
        fun setValue(value: Int, notify: Boolean): Thumb {
            val other = thumbs.getOrNull(1 - index)
            var v = value.coerceIn(min, max)
            if (other != null) {
                v = if (index == 0) v.coerceAtMost(other.value - stepsThumbsApart) else v.coerceAtLeast(other.value + stepsThumbsApart)
                v = v.coerceIn(min, max)
            }
            if (v != this.value) {
                this.value = v
                invalidate()
                if (notify) listener?.onValueChanged(this@MultiSlider, this, index, v)
            }
            return this
        }

        internal fun set(v: Int) {
            value = v
        }
    }

    private val thumbs = listOf(Thumb(0), Thumb(1))
    private var listener: OnThumbValueChangeListener? = null
    private var min = 0
    private var max = 100
    private var stepsThumbsApart = 0
    private var dragging: Thumb? = null
    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFDADADA.toInt(); strokeWidth = 4 * density }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF00BCD5.toInt(); strokeWidth = 4 * density }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF00BCD5.toInt() }
    private val thumbRadius = 10 * density

    init {
        thumbs[0].set(min)
        thumbs[1].set(max)
    }

    fun getThumb(index: Int): Thumb = thumbs[index]

    fun setOnThumbValueChangeListener(listener: OnThumbValueChangeListener?) {
        this.listener = listener
    }

    /** Sets the lowest value; with [adjustThumbs] a thumb below it moves up to it. */
    fun setMin(min: Int, adjustThumbs: Boolean) {
        this.min = min
        if (adjustThumbs) thumbs.forEach { if (it.value < min) it.set(min) }
        invalidate()
    }

    /** Sets the highest value; with [adjustThumbs] a thumb above it moves down to it. */
    fun setMax(max: Int, adjustThumbs: Boolean) {
        this.max = max
        if (adjustThumbs) thumbs.forEach { if (it.value > max) it.set(max) }
        invalidate()
    }

    fun setStepsThumbsApart(steps: Int) {
        stepsThumbsApart = steps.coerceAtLeast(0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (thumbRadius * 2 + paddingTop + paddingBottom).roundToInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        canvas.drawLine(left(), y, right(), y, trackPaint)
        canvas.drawLine(xOf(thumbs[0].value), y, xOf(thumbs[1].value), y, rangePaint)
        thumbs.forEach { canvas.drawCircle(xOf(it.value), y, thumbRadius, thumbPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || max <= min) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = if (thumbs[0].value == thumbs[1].value) thumbs[if (event.x > xOf(thumbs[1].value)) 1 else 0]
                else thumbs.minByOrNull { abs(xOf(it.value) - event.x) }
                parent?.requestDisallowInterceptTouchEvent(true)
                dragging?.setValue(valueAt(event.x), true)
            }
            MotionEvent.ACTION_MOVE -> dragging?.setValue(valueAt(event.x), true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = null
        }
        return true
    }

    private fun left() = paddingLeft + thumbRadius

    private fun right() = width - paddingRight - thumbRadius

    private fun xOf(value: Int): Float =
        if (max <= min) left() else left() + (right() - left()) * (value - min) / (max - min)

    private fun valueAt(x: Float): Int =
        (min + (x - left()) / (right() - left()).coerceAtLeast(1f) * (max - min)).roundToInt()
}
