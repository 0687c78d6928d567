package onlinestatus

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * The presence dot beside a profile's name: a pulsing green dot while the profile is online, a
 * still green or grey dot otherwise. The dot has a white ring [strokePx] wide.
 */
object OnlineStatusAnimator {
    private const val ONLINE = 0xFF2BB673.toInt()
    private const val OFFLINE = 0xFFB0B0B0.toInt()
    private const val PULSE_MS = 800L

    /**
     * Draws the online dot and returns an endless pulse (the dot grows by a third and back), not
     * yet started. The caller starts, cancels and releases it.
     */
    @JvmStatic
    fun createPulseAnimator(view: View, strokePx: Int): ValueAnimator {
        view.background = dot(ONLINE, strokePx)
        return ValueAnimator.ofFloat(1f, 1.33f).apply {
            duration = PULSE_MS
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val scale = it.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }

    /** Draws a still dot, grey when [offline], and undoes any pulse scaling. */
    @JvmStatic
    fun showStatusDot(view: View, offline: Boolean, strokePx: Int) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.background = dot(if (offline) OFFLINE else ONLINE, strokePx)
    }

    private fun dot(color: Int, strokePx: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        setStroke(strokePx, Color.WHITE)
    }
}
