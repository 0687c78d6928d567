/*
 * Collects text in one SpannableStringBuilder. Each styling call notes the builder's length, runs
 * its nested block and spans whatever that block appended, so styles nest by range.
 */
package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.graphics.Typeface

/** Builds styled text: `span { foregroundColor(c) { +"text" } }.build()`. */
fun span(content: SpanBuilder.() -> Unit): SpanBuilder = SpanBuilder().apply(content)

class SpanBuilder {
    private val text = SpannableStringBuilder()

    operator fun CharSequence.unaryPlus() {
        text.append(this)
    }

    fun append(value: CharSequence) {
        text.append(value)
    }

    fun foregroundColor(color: Int, content: SpanBuilder.() -> Unit) = styled(ForegroundColorSpan(color), content)

    fun bold(content: SpanBuilder.() -> Unit) = styled(StyleSpan(Typeface.BOLD), content)

    fun strikethrough(content: SpanBuilder.() -> Unit) = styled(StrikethroughSpan(), content)

    /**
     * Shows the drawable over the content, aligned by [verticalAlignment] (an ImageSpan alignment);
     * empty content gets one placeholder character for the image to stand on.
     */
    fun image(context: Context, drawableRes: Int, verticalAlignment: Int, content: SpanBuilder.() -> Unit) {
        val start = text.length
        content()
        // A span over zero characters has nothing to draw on, so the space gives the image a range
        // of one.
        if (text.length == start) text.append(" ")
        text.setSpan(ImageSpan(context, drawableRes, verticalAlignment), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // The range runs from the length before content() to the length after it: with "ab" already
    // written and the block adding "cd", the span covers 2 to 4.
    private fun styled(style: Any, content: SpanBuilder.() -> Unit) {
        val start = text.length
        content()
        text.setSpan(style, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Returns a copy, so later appends to this builder leave text already handed out unchanged.
    fun build(): CharSequence = SpannableStringBuilder(text)
}
