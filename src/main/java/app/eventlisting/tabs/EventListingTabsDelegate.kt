/*
 * Builds a list-adapter delegate that shows any EventListingDetails item as a ViewPager with two
 * text tabs. When a view holder is created, it connects the tabs to the pager, styles each tab's
 * text as selected or unselected, and opens on the second tab. On the first bind it starts
 * collecting the item's count and tab-position flows in the fragment's view lifecycle scope. Those
 * flows add counts to the tab titles and move the selection. All tab titles and styling come from
 * the shared helpers at the end of the file.
 */
package app.eventlisting.tabs

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import adapter.RelationshipHolder as DelegateViewHolder
import adapter.RelationshipAdapterDelegate
import databinding.EventListingBinding
import com.assameseshaadi.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.EventDetailsListingAdapterStates
import items.DisplayItem
import pager.EventTabsAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

fun createEventListingDelegate(parentFragment: Fragment): AdapterDelegate<List<DisplayItem>> =
    RelationshipAdapterDelegate<EventDetailsListingAdapterStates.EventListingDetails, DisplayItem, EventListingBinding>(
        BindingInflater,
        on = EventDetailsMatcher,
        initializerBlock = {
            binding.viewPager.adapter = EventTabsAdapter(parentFragment)
            TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
                tab.setCustomView(R.layout.tab_wellavel_event_type_text)
                // If the custom layout has no tab_title view, the title and styling for that tab
                // are skipped.
                tab.customView?.findViewById<TextView>(R.id.tab_title)?.let { tabText ->
                    tabText.text = getTabTitles()[position]
                    // The selection listener below only reacts to later changes, so the tab that
                    // starts selected must get its bold style here.
                    setTabSelected(tabText, position == SELECTED_TAB_POSITION)
                }
            }.attach()
            binding.viewPager.setCurrentItem(SELECTED_TAB_POSITION, false)
            // Set up tab selection listener
            binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(R.id.tab_title)?.let { tabText ->
                        setTabSelected(tabText, true)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(R.id.tab_title)?.let { tabText ->
                        setTabSelected(tabText, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            var countObserversStarted = false
            onBindPayloads {
                // The flag belongs to this view holder and is checked on every bind, so the flows
                // are collected only once and repeated binds do not add duplicate collectors.
                if (!countObserversStarted) {
                    countObserversStarted = true
                    observeCountData(parentFragment)
                }
            }
        },
        layoutInflater = LayoutInflaterFactory
    )

/**
 * The parent is passed only for layout params and is not attached (false), because the
 * RecyclerView attaches item views itself.
 */
object BindingInflater : Function2<LayoutInflater, ViewGroup?, EventListingBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): EventListingBinding = EventListingBinding.inflate(layoutInflater, parent, false)

}

/**
 * Only the item's type decides the match; the list and position are ignored.
 */
object EventDetailsMatcher : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean =
        (item is EventDetailsListingAdapterStates.EventListingDetails)
}

object LayoutInflaterFactory : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}

private fun DelegateViewHolder<EventDetailsListingAdapterStates.EventListingDetails, EventListingBinding>.observeCountData(
    parentFragment: Fragment
) {

    // The order is future, then past, to match the tab order Upcoming, Completed, because counts
    // are paired with tabs by index.
    item.viewModel.countsDataFlow.map { countsData ->
        listOf(
            countsData.future,
            countsData.past
        )
    }.onEach { counts ->
        require(counts.size == binding.tabs.tabCount) // Safeguard to catch any mismatches in the number of tabs and counts
        for (i in 0 until binding.tabs.tabCount) {
            binding.tabs.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tab_title)?.let { tabText ->
                val tabTitle = getTabTitles()[i]
                // For example, a future count of 3 makes the first tab read "Upcoming (3)".
                val countText = "(${counts[i]})"
                tabText.text = "$tabTitle $countText"
            }
        }
    }.launchIn(parentFragment.viewLifecycleOwner.lifecycleScope)

    // A position with no matching tab gives null, so nothing is selected; a real selection change
    // goes through the listener and restyles the text.
    item.viewModel.tabPositionFlow.onEach { position ->
        binding.tabs.getTabAt(position)?.select()
    }.launchIn(parentFragment.viewLifecycleOwner.lifecycleScope)

}

/**
 * The list index is the tab position, so the mediator, the count loop and the count list must all
 * keep this order.
 */
private val TAB_TITLES = listOf("Upcoming", "Completed")
private const val SELECTED_TAB_POSITION = 1

fun getTabTitles() = TAB_TITLES

/**
 * Passing a null typeface keeps the current font family and changes only the weight.
 */
private fun setTabSelected(textView: TextView, selected: Boolean) {
    if (selected) {
        textView.setTypeface(null, Typeface.BOLD)
        textView.setTextColor(
            ContextCompat.getColor(textView.context, R.color.colorPrimary)
        )
    } else {
        textView.setTypeface(null, Typeface.NORMAL)
        textView.setTextColor(
            ContextCompat.getColor(textView.context, R.color.colorTextSecondary)
        )
    }
}
