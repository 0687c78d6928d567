/*
 * Inflates the shared status card and sets its text to the replay string formatted with the
 * event's name; no button or listener is configured.
 */
package presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.EventStatusCtaBinding
import com.assameseshaadi.android.R
import eventstate.CallLogEvents.ReplayState
import widgetview.LiveWidgetBaseView

/** Shows that the event has ended; the card has no action. */
class ReplayPresenter : LiveWidgetBaseView<ReplayState, EventStatusCtaBinding>() {

    override var binding: EventStatusCtaBinding? = null

    override fun unbind() {
        binding = null
    }

    override fun ViewGroup.attachView(state: ReplayState) {
        binding = EventStatusCtaBinding.inflate(LayoutInflater.from(context), this, true)
        bindState(state)
    }

    override fun bindState(state: ReplayState) {
        // A bind after unbind, or before attachView, returns without touching any view.
        val b = binding ?: return
        b.tvStatus.text = b.root.context.getString(R.string.wellavel_replay, state.eventName)
    }
}
