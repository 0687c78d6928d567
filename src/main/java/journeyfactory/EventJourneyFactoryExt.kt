package journeyfactory

import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import journey.EventJourneyFactory

/**
 * The journey of a list opened from a screen: the list's profile type is its source, the
 * previous journey's source is what led here, and the screen and tab are where it is shown.
 */
fun EventJourneyFactory.createEventJourney(
    previous: EventJourney,
    profileType: ProfileTypeConstants,
    screen: SCREEN,
    tab: TAB,
): EventJourney = EventJourney(
    source = profileType.name,
    evtRef = previous.source,
    evtLoc = "${screen.name.lowercase()}_${tab.name.lowercase()}",
)
