package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity

/** The live-event stoppages, each with its own local reminder; OTHER_STOPPAGES covers the promo stop pages. */
enum class StoppageItem {
    WELLAVEL_FYI,
    WELLAVEL_JOIN_NOW,
    OTHER_STOPPAGES,
    /** The near-me location stoppage, shown while location access is not yet allowed. */
    LOCAL_STOPPAGES,
}
