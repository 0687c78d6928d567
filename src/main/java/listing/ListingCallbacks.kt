/*
 * Calls that a listing's rows make back into the screen hosting them.
 */
package listing

import android.view.View
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayItem
import journey.EventJourney

/** What a listing's items ask of their screen. */
interface ListingCallbacks {
    fun openProfileDetail(view: View, profileId: String, selectedPosition: Int, profileCategoryType: ProfileTypeConstants,
                          journey: EventJourney, scrollToPreferences: Boolean)
    fun onItemClicked(position: Int, item: DisplayItem, eventReferrer: String, eventLoc: String)
    /**
     * MatchesAdapter calls this after binding each row, but only when its card action listener
     * implements this interface.
     */
    fun onPositionBound(position: Int)
}
