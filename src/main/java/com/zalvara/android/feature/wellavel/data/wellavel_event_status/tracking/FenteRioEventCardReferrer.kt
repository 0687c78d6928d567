package com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking

/** The surface an event card was opened from, sent with the card's events. */
enum class FenteRioEventCardReferrer(val value: String) {
    /** The live events listing page. */
    MULTI_EVENT_LISTING("multi_event_listing"),
}
