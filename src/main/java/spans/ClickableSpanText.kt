package spans

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows [fullText] with the first [displayText] in it as a link that calls [onClick]; without
 * [displayText] in the text, the text shows plain.
 */
fun TextView.setClickableSpanText(context: Context, fullText: String, displayText: String, onClick: () -> Unit) {
    val start = fullText.indexOf(displayText)
    if (start < 0 || displayText.isEmpty()) {
        text = fullText
        return
    }
    val spannable = SpannableString(fullText)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
    }, start, start + displayText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
