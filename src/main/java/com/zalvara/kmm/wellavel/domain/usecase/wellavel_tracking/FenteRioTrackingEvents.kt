package com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking

/** Tracking events of the live-event waiting screen. */
enum class FenteRioTrackingEvents {
    WAITING_SCREEN_ICE_BREAKER_SCROLL
}
