/*
 * Injects the event-details widget API on creation. Once the view exists, it fetches the member's
 * current event in the view's lifecycle scope and counts that event's waiting matches, but only
 * when the event's id matches the "event_id" argument. It then shows the plural count text and
 * posts a fragment result under the "result_key" argument, both arguments as set by newInstance.
 */
package app.matches.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.FenteRioEventDetailsWidgetApi
import javax.inject.Inject
import kotlinx.coroutines.launch
import result.NetworkResult

/**
 * The waiting screen's matches row: how many of the member's matches wait in event "event_id", read
 * from the member's current event. Tells its parent under the "result_key" argument whether there
 * are any ("are_matches_available").
 */
class EventMatchesCountFragment : Fragment() {

    @Inject
    lateinit var eventDetailsWidgetApi: FenteRioEventDetailsWidgetApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, whose coroutine reads the lateinit API field and would
        // throw if it were unset.
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wellavel_event_matches_count, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventId = requireArguments().getString(ARG_EVENT_ID)
        viewLifecycleOwner.lifecycleScope.launch {
            // Any result other than Success, or missing data, leaves current null, so the count
            // falls to 0.
            val current = (eventDetailsWidgetApi.fetch() as? NetworkResult.Success)?.data
            // Ids compare as strings, so event id 42 matches the argument "42"; another current
            // event, or a null id or count, gives 0.
            val matches = current?.takeIf { it.event?.id?.toString() == eventId }?.activityInfo?.matchesCount ?: 0
            view.findViewById<TextView>(R.id.matches_count_text).text =
                resources.getQuantityString(R.plurals.wellavel_matches_waiting, matches, matches)
            // The result key must be in the arguments, or the non-null assertion throws; the
            // parent gets false when the count is 0.
            parentFragmentManager.setFragmentResult(
                requireArguments().getString(ARG_RESULT_KEY)!!,
                bundleOf("are_matches_available" to (matches > 0)),
            )
        }
    }

    companion object {
        private const val ARG_EVENT_ID = "event_id"
        private const val ARG_RESULT_KEY = "result_key"

        /** The row for [eventId]'s matches, opened from [referrer], answering under [tag]. */
        fun newInstance(eventId: String, referrer: String, tag: String) = EventMatchesCountFragment().apply {
            arguments = bundleOf(ARG_EVENT_ID to eventId, "referrer" to referrer, ARG_RESULT_KEY to tag)
        }
    }
}
