package matchescards

import android.os.Bundle
import android.view.View
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/** A host of matches cards: opens a card's profile or its album. */
interface MatchesCardCallbacks {
    fun onProfileCardClicked(
        profileCard: View,
        profileId: String,
        position: Int,
        profileType: ProfileTypeConstants,
        eventJourney: EventJourney?,
        isFromSwipe: Boolean
    )

    /** [bundle] holds the album screen's extras. */
    fun openAlbum(bundle: Bundle)
}
