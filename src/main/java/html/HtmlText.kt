package html

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows [html] in this view with its tags (bold, line breaks) drawn. */
fun TextView.setHtmlText(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
