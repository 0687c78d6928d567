/*
 * Builds a list delegate for the event-type tabs item. On each bind it rebuilds the TabLayout from
 * the item's types, attaches one selection listener, then selects the first tab, which puts that
 * type's listing fragment into the container through the given fragment manager. Later tab picks
 * replace the fragment in that same container, so only one listing shows at a time.
 */
package delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventListingFragment
import items.DisplayItem

/**
 * The event-type tabs row: one tab per list type; the selected type's list is put below the tabs
 * through [fragmentManager], the first type's on bind.
 */
fun createEventListingTabsDelegate(fragmentManager: FragmentManager): AdapterDelegate<List<DisplayItem>> =
    object : AbsListItemAdapterDelegate<EventDetailsListingAdapterStates.FenteRioEventTypeTabs, DisplayItem, RecyclerView.ViewHolder>() {

        // Matches by item class alone; the list and position play no part.
        override fun isForViewType(item: DisplayItem, items: MutableList<DisplayItem>, position: Int) =
            item is EventDetailsListingAdapterStates.FenteRioEventTypeTabs

        // The holder keeps no view references, so the tabs are looked up again on every bind.
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_wellavel_event_type_tabs, parent, false),
            ) {}

        override fun onBindViewHolder(
            item: EventDetailsListingAdapterStates.FenteRioEventTypeTabs,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>,
        ) {
            val tabs = holder.itemView.findViewById<TabLayout>(R.id.event_type_tabs)
            // Clearing listeners first keeps a rebound holder from stacking listeners from earlier
            // binds, and removing all tabs keeps earlier types from piling up.
            tabs.clearOnTabSelectedListeners()
            tabs.removeAllTabs()
            // Adding with false leaves every tab unselected, and the type goes in the tag for the
            // listener to read back.
            item.types.forEach { type -> tabs.addTab(tabs.newTab().setText(titleOf(holder.itemView, type)).setTag(type), false) }
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Every tag is set to a type in the bind loop, so this cast holds.
                override fun onTabSelected(tab: TabLayout.Tab) = show(tab.tag as FenteRioEventType)
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // With all tabs unselected, selecting tab 0 fires onTabSelected and shows the first
            // type's list; with no types getTabAt returns null and nothing is shown.
            tabs.getTabAt(0)?.select()
        }

        private fun show(type: FenteRioEventType) {
            // replace drops whatever the container held; commit runs later, not at once, and
            // throws if the manager has already saved its state.
            fragmentManager.beginTransaction()
                .replace(R.id.event_type_list_container, FenteRioEventListingFragment.newInstance(type, false))
                .commit()
        }

        // The when has no else, so a new FenteRioEventType stops this from compiling until it gets
        // a title.
        private fun titleOf(view: View, type: FenteRioEventType): String = view.context.getString(
            when (type) {
                FenteRioEventType.MostRelevant -> R.string.wellavel_upcoming_events
                FenteRioEventType.Confirmed -> R.string.wellavel_confirmed_events
            },
        )
    }
