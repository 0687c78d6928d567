package com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network.model

/**
 * Gson model of the login update's "zalvara_event" block (LastUpdateQuery). No field of it is read yet.
 */
class FenteRioBucket
