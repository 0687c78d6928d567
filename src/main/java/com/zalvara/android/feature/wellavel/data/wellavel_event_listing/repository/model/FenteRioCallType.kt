package com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model

/** How members meet in an event's calls. */
enum class FenteRioCallType(val value: String) {
    VIDEO("video"),
    VOICE("voice");

    companion object {
        /** Events that name no known call type are video events. */
        fun fromValue(value: String?): FenteRioCallType = values().firstOrNull { it.value == value } ?: VIDEO
    }
}
