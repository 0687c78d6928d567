package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of contact_cta: the compact contact buttons with the contact-directly text. */
class ContactCtaBinding(root: View) : CtaBinding(root) {
    val ctaWhatsapp: Button = root.requireViewById(R.id.cta_whatsapp)
    val ctaWriteMessage: Button = root.requireViewById(R.id.cta_write_message)
    val ctaViewContact: Button = root.requireViewById(R.id.cta_view_contact)
    val contactTextView: TextView = root.requireViewById(R.id.contact_text)
    var contactText: String? = null
        set(value) { field = value; contactTextView.text = value }
    /** Writing a message opens the chat with the primary state's profile. */
    var primaryState: CtaViewState? = null
        set(value) { field = value; ctaWriteMessage.setOnClickListener { value?.chat() } }
    /** View contact asks for the secondary state's profile's contact details. */
    var secondaryState: CtaViewState? = null
        set(value) { field = value; ctaViewContact.setOnClickListener { value?.viewContact() } }
    var tertiaryState: CtaViewState? = null
    var viewState: CtaViewState? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ContactCtaBinding(inflateCta(inflater, R.layout.contact_cta, parent, attachToParent))
    }
}
