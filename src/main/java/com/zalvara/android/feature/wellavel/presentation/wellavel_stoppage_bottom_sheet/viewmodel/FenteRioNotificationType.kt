package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel

/** The local notification to raise in place of a stoppage. */
enum class FenteRioNotificationType {
    FYI,
    JoinNow,
}
