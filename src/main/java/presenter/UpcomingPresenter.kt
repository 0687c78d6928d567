/*
 * Inflates the shared status card and sets its text to the upcoming string formatted with the
 * event's name, leaving the rest of the card as inflated.
 */
package presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.EventStatusCtaBinding
import com.assameseshaadi.android.R
import eventstate.CallLogEvents.UpcomingState
import widgetview.LiveWidgetBaseView

/** Shows that the event has coming up; the card has no action. */
class UpcomingPresenter : LiveWidgetBaseView<UpcomingState, EventStatusCtaBinding>() {

    override var binding: EventStatusCtaBinding? = null

    override fun unbind() {
        binding = null
    }

    override fun ViewGroup.attachView(state: UpcomingState) {
        binding = EventStatusCtaBinding.inflate(LayoutInflater.from(context), this, true)
        bindState(state)
    }

    override fun bindState(state: UpcomingState) {
        // attachView calls this right after inflating; later calls update the same views, and a
        // call after unbind does nothing.
        val b = binding ?: return
        b.tvStatus.text = b.root.context.getString(R.string.wellavel_upcoming, state.eventName)
    }
}
