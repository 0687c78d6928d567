/*
 * Inflates the status card and shows a past event's name, date and time. Only bucket B of the
 * experiment passed in gets a visible call-log button, and its click sends OpenCallLog with the
 * whole event data to the state's handler.
 */
package presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.EventStatusCtaBinding
import com.assameseshaadi.android.R
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import eventstate.CallLogEvents.PostEventData
import widgetaction.LiveEventAction
import widgetview.LiveWidgetBaseView

/**
 * A past event: its name, date and time. Members in the real-time experiment's bucket B also get
 * the button that opens the event's call log.
 */
class PostEventPresenter(private val fenteRioRealTimeExperiment: ExperimentBucket) :
    LiveWidgetBaseView<PostEventData, EventStatusCtaBinding>() {

    override var binding: EventStatusCtaBinding? = null

    override fun unbind() {
        binding = null
    }

    override fun ViewGroup.attachView(state: PostEventData) {
        binding = EventStatusCtaBinding.inflate(LayoutInflater.from(context), this, true)
        bindState(state)
    }

    override fun bindState(state: PostEventData) {
        // Nothing is drawn after unbind.
        val b = binding ?: return
        b.tvStatus.text = b.root.context.getString(
            R.string.wellavel_post_event, state.eventName, state.eventDate, state.eventTime
        )
        // Every other bucket hides the button, which also clears a visibility left by an earlier
        // bind of the same binding.
        if (fenteRioRealTimeExperiment == ExperimentBucket.B) {
            b.ctaButton.visibility = View.VISIBLE
            b.ctaButton.setText(R.string.wellavel_view_call_log)
            b.ctaButton.setOnClickListener {
                state.actionHandler.onAction(LiveEventAction.OpenCallLog(state))
            }
        } else {
            b.ctaButton.visibility = View.GONE
        }
    }
}
