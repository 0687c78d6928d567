package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.assameseshaadi.android.R
import databinding.CtaBinding
import databinding.bindCard
import databinding.inflateCta
import viewstate.Cta
import viewstate.CtaViewState

/**
 * Binding of accept_card: a carousel card for a received interest. The message is the card line;
 * the button accepts for the bound state's profile.
 */
class AcceptCardLayout(root: View) : CtaBinding(root) {
    val cardText: TextView = root.requireViewById(R.id.card_text)
    val cardAction: Button = root.requireViewById(R.id.card_action)

    fun setMessage(message: String?) {
        cardText.text = message
    }

    fun setViewState(state: CtaViewState?) {
        bindCard(cardText, cardAction, state, Cta.ACCEPT)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AcceptCardLayout(inflateCta(inflater, R.layout.accept_card, parent, attachToParent))
    }
}
