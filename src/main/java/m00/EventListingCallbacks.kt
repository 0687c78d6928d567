package m00

import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioEventCardReferrer
import eventstate.CallLogEvents

/** What the live events page's fragments ask of their host: open a list, the tips or a past event's call log. */
interface EventListingCallbacks {
    fun openEventListing(eventType: FenteRioEventType)
    fun openTips()
    fun openCallLog(postEvent: CallLogEvents.PostEventData, referrer: FenteRioEventCardReferrer)
}
