package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of contact_cta: the compact contact buttons with the contact-directly text. */
class ContactCtaBinding(root: View) : CtaBinding(root) {
    val contactTextView: TextView = root.requireViewById(R.id.contact_text)
    var contactText: String? = null
        set(value) { field = value; contactTextView.text = value }
    var primaryState: CtaViewState? = null
    var secondaryState: CtaViewState? = null
    var tertiaryState: CtaViewState? = null
    var viewState: CtaViewState? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ContactCtaBinding(inflateCta(inflater, R.layout.contact_cta, parent, attachToParent))
    }
}
