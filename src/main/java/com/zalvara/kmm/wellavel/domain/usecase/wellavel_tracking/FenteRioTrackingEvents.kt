package com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking

/** Tracking events of the live-event waiting screen. */
enum class FenteRioTrackingEvents {
    WAITING_SCREEN_ICE_BREAKER_SCROLL,
    WAITING_SCREEN_VIDEO_PLAY_CLICKED,
    WAITING_SCREEN_VIDEO_PAUSE_CLICKED,
    WAITING_SCREEN_GREEN_STRIP_BACK_CLICK,
    WAITING_SCREEN_GREEN_STRIP_MATCH_COUNT_CLICKED,
}
