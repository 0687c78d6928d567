package com.zalvara.android.wellavel.presentation.wellavel_container.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.timer.TimeFormatter
import java.util.concurrent.TimeUnit

/**
 * Shows the seconds left before a call as mm:ss and counts them down once a second, stopping at
 * 00:00 or when the view leaves the window.
 */
class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val formatter = TimeFormatter()
    private var remainingSeconds = 0L

    private val tick = object : Runnable {
        override fun run() {
            remainingSeconds--
            show()
            if (remainingSeconds > 0) postDelayed(this, 1_000)
        }
    }

    /** Starts counting down from [seconds]; a negative value shows 00:00. */
    fun setRemainingSeconds(seconds: Long) {
        removeCallbacks(tick)
        remainingSeconds = seconds.coerceAtLeast(0)
        show()
        if (remainingSeconds > 0) postDelayed(tick, 1_000)
    }

    private fun show() {
        val millis = TimeUnit.SECONDS.toMillis(remainingSeconds)
        text = "${formatter.minutesPart(millis).toString().padStart(2, '0')}:" +
            formatter.secondsPart(millis).toString().padStart(2, '0')
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
