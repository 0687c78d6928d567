/*
 * Wraps the carousel message layout's single text view and sets its text on request.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R

/** Binding of carousel_message: a carousel scene's status message. */
class CarouselMessageLayout(root: View) : CtaBinding(root) {
    val messageText: TextView = root.requireViewById(R.id.message_text)
    fun setMessage(message: String?) {
        // A null message leaves the view showing empty text.
        messageText.text = message
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CarouselMessageLayout(inflateCta(inflater, R.layout.carousel_message, parent, attachToParent))
    }
}
