package com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model

/** Which stoppages were already shown for the event with this id (null before any event). */
data class FenteRioStoppageMetadata(
    val hasFYIStoppageShown: Boolean = false,
    val hasJoinNowStoppageShown: Boolean = false,
    val eventId: Int? = null,
)
