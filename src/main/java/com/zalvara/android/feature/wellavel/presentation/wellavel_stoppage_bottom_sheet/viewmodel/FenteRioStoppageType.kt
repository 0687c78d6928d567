package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel

/** Which stoppage is due: FYI before the event, JoinNow while it runs, or none. stoppageType is the backend's name. */
enum class FenteRioStoppageType(val stoppageType: String) {
    FYI("fyi"),
    JoinNow("join_now"),
    Nothing("none"),
}
