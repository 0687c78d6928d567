package com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model

/** The event lists the backend serves; value is the list_type it is asked for by. */
enum class FenteRioEventType(val value: String) {
    MostRelevant("most_relevant"),
    Confirmed("confirmed"),
}
