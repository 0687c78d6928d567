@file:JvmName("SceneCards")

package databinding

import android.widget.Button
import android.widget.TextView
import viewstate.Cta
import viewstate.CtaViewState

/**
 * Binds a relationship scene card to its state: the card line shows the state's CTA text (the
 * layout's own text stays when the state has none), and the action button, when the card has one,
 * sends the card's tap for the state's profile. A null state clears the tap.
 */
fun bindCard(text: TextView, action: Button?, state: CtaViewState?, cta: Cta?) {
    state?.ctaText?.takeIf { it.isNotEmpty() }?.let { text.text = it }
    action ?: return
    if (state == null || cta == null) {
        action.setOnClickListener(null)
        return
    }
    action.setOnClickListener {
        when (cta) {
            Cta.CONNECT -> state.connect()
            Cta.CHAT -> state.chat()
            Cta.VIEW_CONTACT -> state.viewContact()
            Cta.ACCEPT -> state.accept()
            Cta.DECLINE -> state.decline()
        }
    }
}
