/*
 * Inflates the shared status card into the parent and fills its status text with the
 * registrations-closed string for the event's name; nothing else on the card is set.
 */
package presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.EventStatusCtaBinding
import com.assameseshaadi.android.R
import eventstate.CallLogEvents.ClosedState
import widgetview.LiveWidgetBaseView

/** Shows that the event has registrations closed; the card has no action. */
class ClosedPresenter : LiveWidgetBaseView<ClosedState, EventStatusCtaBinding>() {

    override var binding: EventStatusCtaBinding? = null

    override fun unbind() {
        binding = null
    }

    override fun ViewGroup.attachView(state: ClosedState) {
        binding = EventStatusCtaBinding.inflate(LayoutInflater.from(context), this, true)
        bindState(state)
    }

    override fun bindState(state: ClosedState) {
        // Returns without effect once unbind has cleared the binding, or before attachView has
        // run.
        val b = binding ?: return
        b.tvStatus.text = b.root.context.getString(R.string.wellavel_registration_closed, state.eventName)
    }
}
