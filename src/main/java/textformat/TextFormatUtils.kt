package textformat

import android.content.Context
import androidx.core.text.HtmlCompat
import com.assameseshaadi.android.R

/**
 * The styled copy of the premium pitch cards and sheets, kept as HTML string resources. A blank
 * resource gives null, which the callers take as "hide this line".
 */
object TextFormatUtils {

    /** The pitch's description line, or its footer when [footer] is true. */
    fun formatText(context: Context, footer: Boolean): CharSequence? =
        if (footer) formatFooter(context) else fromHtml(context.getString(R.string.premium_pitch_description))

    /** The footer under the pitch's view-plan button. */
    fun formatFooter(context: Context): CharSequence? = fromHtml(context.getString(R.string.premium_pitch_footer))

    private fun fromHtml(text: String): CharSequence? =
        text.takeIf { it.isNotBlank() }?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
}
