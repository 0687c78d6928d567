/*
 * Fetches one page of live events of the type named in the arguments and lists each event's name,
 * start time and invitation status. The API is injected in onCreate before the view exists, the
 * arguments set by newInstance are read back in onViewCreated and by eventType, and a failed fetch
 * or an empty result shows the empty-text view instead of rows.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network.FenteRioEventListingApi
import domain.ShaadiLiveEventItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import result.NetworkResult

/**
 * One list of the member's live events ([FenteRioEventType]): each event's name, time and the
 * member's invitation status. Full screen it has its own title bar with a back button; as a tab
 * page it has none.
 */
class FenteRioEventListingFragment : Fragment() {

    @Inject
    lateinit var eventListingApi: FenteRioEventListingApi

    /**
     * Holds the enum name that newInstance writes; valueOf throws if the argument is missing or
     * names no constant, so the fragment has to be built through newInstance.
     */
    private val eventType by lazy {
        FenteRioEventType.valueOf(requireArguments().getString(ARG_EVENT_TYPE)!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which is the first reader of eventListingApi; reading the
        // lateinit field uninjected throws.
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wellavel_event_listing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fullScreen = requireArguments().getBoolean(ARG_FULL_SCREEN)
        view.findViewById<View>(R.id.listing_toolbar).visibility = if (fullScreen) View.VISIBLE else View.GONE
        // The back button is wired even when the title bar is gone, so it only matters in
        // full-screen mode.
        view.findViewById<View>(R.id.back_button).setOnClickListener { requireActivity().onBackPressed() }
        val list = view.findViewById<RecyclerView>(R.id.events_list)
        val empty = view.findViewById<TextView>(R.id.empty_text)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Scoped to the view's lifecycle, so the request is cancelled and no views are touched
        // once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val events = when (val result = eventListingApi.fetch(eventType.value, PAGE_SIZE)) {
                is NetworkResult.Success -> result.data.events
                is NetworkResult.Error -> {
                    empty.text = "Couldn't load events. Please try again later."
                    empty.visibility = View.VISIBLE
                    // Leaves the list without an adapter, so only the error message shows.
                    return@launch
                }
            }
            list.adapter = EventsAdapter(events)
            // On an empty result the empty view keeps the layout's own text, since only the error
            // branch sets its text.
            empty.visibility = if (events.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private class EventsAdapter(private val events: List<ShaadiLiveEventItem>) :
        RecyclerView.Adapter<EventsAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = events.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_wellavel_event, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val event = events[position]
            holder.itemView.findViewById<TextView>(R.id.event_name).text = event.name
            holder.itemView.findViewById<TextView>(R.id.event_time).text =
                TIME_FORMAT.format(Date(event.startTime * 1000))
            holder.itemView.findViewById<TextView>(R.id.event_status).text = event.invitationStatus
        }
    }

    companion object {
        private const val ARG_EVENT_TYPE = "event_type"
        private const val ARG_FULL_SCREEN = "full_screen"
        /**
         * Passed to the API as a string; only this single request is made, so no later pages are
         * loaded.
         */
        private const val PAGE_SIZE = "20"
        private val TIME_FORMAT = SimpleDateFormat("d MMM, h:mm a", Locale.ENGLISH)

        fun newInstance(eventType: FenteRioEventType, fullScreen: Boolean) = FenteRioEventListingFragment().apply {
            arguments = bundleOf(ARG_EVENT_TYPE to eventType.name, ARG_FULL_SCREEN to fullScreen)
        }
    }
}
