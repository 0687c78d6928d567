package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/**
 * Binding of status_text: a relationship status message, with the contact note under it when
 * asked for. The message stays the layout's own until one is set; the bound state is kept for the
 * layout's readers.
 */
class StatusTextBinding(root: View) : CtaBinding(root) {
    val messageText: TextView = root.requireViewById(R.id.message_text)
    val contactNote: TextView = root.requireViewById(R.id.contact_note)
    var viewState: CtaViewState? = null
        private set

    fun setMessage(message: String?) {
        messageText.text = message
    }

    fun setShowContactNote(show: Boolean) {
        contactNote.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setViewState(state: CtaViewState?) {
        viewState = state
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StatusTextBinding(inflateCta(inflater, R.layout.status_text, parent, attachToParent))
    }
}
