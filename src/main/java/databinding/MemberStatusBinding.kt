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
 * Binding of member_status: a received interest's status line with its accept button. The card
 * line shows the view state's CTA text; the button's tap goes to the action handler's accept.
 */
class MemberStatusBinding(root: View) : CtaBinding(root) {
    val cardText: TextView = root.requireViewById(R.id.card_text)
    val cardAction: Button = root.requireViewById(R.id.card_action)

    fun setViewState(state: CtaViewState?) {
        bindCard(cardText, null, state, null)
    }

    fun setActionHandler(handler: CtaViewState?) {
        cardAction.setOnClickListener(null)
        handler?.let { bindCard(cardText, cardAction, it, Cta.ACCEPT) }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MemberStatusBinding(inflateCta(inflater, R.layout.member_status, parent, attachToParent))
    }
}
