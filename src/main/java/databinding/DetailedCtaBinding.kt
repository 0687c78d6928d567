package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of detailed_cta: the detailed contact buttons. */
class DetailedCtaBinding(root: View) : CtaBinding(root) {
    val ctaWhatsapp: Button = root.requireViewById(R.id.cta_whatsapp)
    val ctaWriteMessage: Button = root.requireViewById(R.id.cta_write_message)
    val ctaViewContact: Button = root.requireViewById(R.id.cta_view_contact)
    /** Writing a message opens the chat with the primary state's profile. */
    var primaryState: CtaViewState? = null
        set(value) { field = value; ctaWriteMessage.setOnClickListener { value?.chat() } }
    /** View contact asks for the secondary state's profile's contact details. */
    var secondaryState: CtaViewState? = null
        set(value) { field = value; ctaViewContact.setOnClickListener { value?.viewContact() } }
    var viewState: CtaViewState? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DetailedCtaBinding(inflateCta(inflater, R.layout.detailed_cta, parent, attachToParent))
    }
}
