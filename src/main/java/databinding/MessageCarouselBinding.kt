/*
 * Wraps the one text view of message_carousel. Setting message stores the string and writes it to
 * that view in the same step, so the property and the screen stay in step.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R

/** Binding of message_carousel: a carousel status message. */
class MessageCarouselBinding(root: View) : CtaBinding(root) {
    val messageText: TextView = root.requireViewById(R.id.message_text)
    /**
     * Assigning null clears the text view.
     */
    var message: String? = null
        set(value) { field = value; messageText.text = value }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MessageCarouselBinding(inflateCta(inflater, R.layout.message_carousel, parent, attachToParent))
    }
}
