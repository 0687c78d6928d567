package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventListingFragment

/**
 * The live events page's two tabs, as children of [parentFragment]: Upcoming lists the events not
 * yet ended, Completed the ones the member took part in.
 */
class EventTabsAdapter(parentFragment: Fragment) : FragmentStateAdapter(parentFragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        FenteRioEventListingFragment.newInstance(
            if (position == 0) FenteRioEventType.MostRelevant else FenteRioEventType.Confirmed,
            false,
        )
}
