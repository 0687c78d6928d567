package beltevan

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** Hears a profile stack's swipes: right (positive), left (negative), or a cancelled swipe. */
interface MatchesSwipeListener {
    fun onCancelRequested()
    fun onNegativeAction(profileId: ProfileId, position: Int, positionWithoutAddOn: Int)
    fun onPositiveAction(profileId: ProfileId, position: Int, positionWithoutAddOn: Int)
}
