package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R
import databinding.CtaBinding
import databinding.bindCard
import databinding.inflateCta
import viewstate.CtaViewState

/**
 * Binding of expiring_mini_card: the small card of a sent interest with its expiry text. The card
 * line shows the CTA state's text; the same state also fills the view and card slots.
 */
class ExpiringMiniCardLayout(root: View) : CtaBinding(root) {
    val cardText: TextView = root.requireViewById(R.id.card_text)
    val expiryText: TextView = root.requireViewById(R.id.expiry_text)
    private val states = arrayOfNulls<CtaViewState>(3)
    val viewState get() = states[0]
    val ctaState get() = states[1]
    val cardState get() = states[2]

    fun setViewState(state: CtaViewState?) { states[0] = state }
    fun setCtaState(state: CtaViewState?) {
        states[1] = state
        bindCard(cardText, null, state, null)
    }
    fun setCardState(state: CtaViewState?) { states[2] = state }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ExpiringMiniCardLayout(inflateCta(inflater, R.layout.expiring_mini_card, parent, attachToParent))
    }
}
