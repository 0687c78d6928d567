/*
 * Shows one message string in the chat message layout's text view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R

/** Binding of chat_message: a relationship message in the chat message style. */
class ChatMessageBinding(root: View) : CtaBinding(root) {
    val messageView: TextView = root.requireViewById(R.id.message_text)
    var messageText: String? = null
        set(value) {
            // The backing field keeps the last string set, so reading messageText returns it
            // rather than the view's current text; null shows empty text.
            field = value
            messageView.text = value
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ChatMessageBinding(inflateCta(inflater, R.layout.chat_message, parent, attachToParent))
    }
}
