package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.assameseshaadi.android.R
import databinding.CtaBinding
import databinding.bindCard
import relationship.carousel.Listener
import databinding.inflateCta
import viewstate.CtaViewState

/**
 * Binding of recently_joined_card: a carousel card for a member who joined recently. The card line shows the state's CTA text; the button runs the
 * listener, which connects.
 */
class RecentlyJoinedCardLayout(root: View) : CtaBinding(root) {
    val cardText: TextView = root.requireViewById(R.id.card_text)
    val cardAction: Button = root.requireViewById(R.id.card_action)

    fun setViewState(state: CtaViewState?) {
        bindCard(cardText, null, state, null)
    }

    fun setListener(listener: Listener?) {
        cardAction.setOnClickListener(listener?.let { { _: View -> it.run() } })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RecentlyJoinedCardLayout(inflateCta(inflater, R.layout.recently_joined_card, parent, attachToParent))
    }
}
