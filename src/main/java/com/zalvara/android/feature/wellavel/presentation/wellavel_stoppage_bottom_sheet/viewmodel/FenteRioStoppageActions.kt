package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel

/** What the member did on a stoppage; value is the backend's name for it. */
enum class FenteRioStoppageActions(val value: String) {
    STOPPAGE_SHOWN("stoppage_shown"),
    INTERESTED("interested"),
    NOT_INTERESTED("not_interested"),
    CLOSED("closed"),
    UPGRADE("upgrade"),
    JOIN_NOW("join_now"),
}
