package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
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

    private fun styled(style: Any, content: SpanBuilder.() -> Unit) {
        val start = text.length
        content()
        text.setSpan(style, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun build(): CharSequence = SpannableStringBuilder(text)
}
