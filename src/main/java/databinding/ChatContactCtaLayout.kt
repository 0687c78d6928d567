/*
 * Finds the button, its label and the WhatsApp mark once by id, stores the view state and toggles
 * the mark's visibility. It wires no click itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/**
 * Binding of chat_contact_cta: the carousel's chat/view-contact button, with a WhatsApp mark shown
 * when WhatsApp contact is enabled.
 */
class ChatContactCtaLayout(root: View) : CtaBinding(root) {
    val ctaButton: View = root.requireViewById(R.id.cta_button)
    val ctaText: TextView = root.requireViewById(R.id.cta_text)
    val whatsappIcon: ImageView = root.requireViewById(R.id.whatsapp_icon)
    private var boundViewState: CtaViewState? = null
    /**
     * Read-only from outside; only setViewState changes it, and setting it updates no view.
     */
    val viewState: CtaViewState? get() = boundViewState

    fun setViewState(viewState: CtaViewState?) {
        boundViewState = viewState
    }

    fun setWhatsappEnabled(enabled: Boolean) {
        // GONE when disabled, so the hidden mark takes no space in the layout.
        whatsappIcon.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ChatContactCtaLayout(inflateCta(inflater, R.layout.chat_contact_cta, parent, attachToParent))
    }
}
