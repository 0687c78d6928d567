package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R

/** Binding of chat_status: the status line of a member the chat is open with. */
class ChatStatusBinding(root: View) : CtaBinding(root) {
    val statusView: TextView = root.requireViewById(R.id.status_text)
    var statusText: String? = null
        set(value) {
            field = value
            statusView.text = value
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ChatStatusBinding(inflateCta(inflater, R.layout.chat_status, parent, attachToParent))
    }
}
