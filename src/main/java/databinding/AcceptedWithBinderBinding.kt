package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.assameseshaadi.android.R
import viewstate.Cta
import viewstate.CtaViewState

/**
 * Binding of accepted_with_binder: an interest received, to accept, bound through its binder. The card line shows the
 * state's CTA text and the button accepts; the state is one value under two variables,
 * acceptState and viewState.
 */
class AcceptedWithBinderBinding(root: View) : CtaBinding(root) {
    val cardText: TextView = root.requireViewById(R.id.card_text)
    val cardAction: Button = root.requireViewById(R.id.card_action)
    var viewState: CtaViewState? = null
        set(value) {
            field = value
            bindCard(cardText, cardAction, value, Cta.ACCEPT)
        }
    var acceptState: CtaViewState? = null
        private set

    fun setAcceptState(state: CtaViewState?) {
        acceptState = state
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AcceptedWithBinderBinding(inflateCta(inflater, R.layout.accepted_with_binder, parent, attachToParent))
    }
}
