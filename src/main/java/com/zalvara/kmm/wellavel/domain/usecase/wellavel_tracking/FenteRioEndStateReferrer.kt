package com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking

/** The screen a live-event entry point (ribbon, end state) was shown on, sent with its events. */
enum class FenteRioEndStateReferrer {
    MainAppScreen,
    ProfileDetailScreen,
    EventListingScreen,
}
