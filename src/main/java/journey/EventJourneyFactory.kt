package journey

import android.os.Bundle
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import tracking.EventJourney
import javax.inject.Inject

/** Makes the journey that a screen's events carry. */
class EventJourneyFactory @Inject constructor() {
    fun createEventJourney(source: String): EventJourney = EventJourney(source)

    /**
     * The journey of a screen listing [profileType] on [screen] of [tab], made from [base]: the
     * source is the list, the reference the screen and the location the tab, each unless [base]
     * or [extras] ("evt_source", "evt_ref", "evt_loc") already name one.
     */
    fun create(
        base: journey.EventJourney,
        profileType: ProfileTypeConstants,
        screen: SCREEN,
        tab: TAB,
        extras: Bundle?
    ): journey.EventJourney = journey.EventJourney(
        source = extras?.getString("evt_source") ?: base.source.ifEmpty { profileType.name },
        evtRef = extras?.getString("evt_ref") ?: base.evtRef.ifEmpty { screen.name.lowercase() },
        evtLoc = extras?.getString("evt_loc") ?: base.evtLoc.ifEmpty { tab.name.lowercase() }
    )
}
