package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.assameseshaadi.android.R
import viewstate.CtaViewState

/** Binding of active_cta: the single CTA button of a contacted profile (chat, view contact, write message); active marks it as the live action. */
class ActiveCtaBinding(root: View) : CtaBinding(root) {
    val ctaButton: Button = root.requireViewById(R.id.cta_button)
    var viewState: CtaViewState? = null
    var active: Boolean = false
        set(value) { field = value; ctaButton.isActivated = value }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActiveCtaBinding(inflateCta(inflater, R.layout.active_cta, parent, attachToParent))
    }
}
