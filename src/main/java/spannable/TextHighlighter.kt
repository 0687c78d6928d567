package spannable

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Marks a label inside a text. */
object TextHighlighter {
    /**
     * Shows [fullString] in [textView] with the first [freeEventLabel] in it bold and in [colorRes];
     * tapping the label calls [onClick]. Without the label in the text, the text shows plain.
     */
    fun highlightLabel(
        textView: TextView,
        context: Context,
        fullString: String,
        freeEventLabel: String,
        colorRes: Int,
        onClick: () -> Unit,
    ) {
        val start = fullString.indexOf(freeEventLabel)
        if (start < 0 || freeEventLabel.isEmpty()) {
            textView.text = fullString
            return
        }
        val end = start + freeEventLabel.length
        val color = ContextCompat.getColor(context, colorRes)
        val text = SpannableString(fullString)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
