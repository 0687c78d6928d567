package app.injection

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Styles the live-event labels. */
object TextViewStyler {
    /**
     * Paints the label's text with a left-to-right gradient from [startColorRes] to [endColorRes],
     * across the width of its text.
     */
    fun applyGradient(textView: TextView, startColorRes: Int, endColorRes: Int, context: Context) {
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(
            0f, 0f, width, 0f,
            ContextCompat.getColor(context, startColorRes),
            ContextCompat.getColor(context, endColorRes),
            Shader.TileMode.CLAMP
        )
        textView.invalidate()
    }
}
