package com.zalvara.android.wellavel.presentation.tracking

/** The screen a live-event page was opened from, as its tracking value. */
enum class FenteRioReferrer(val value: String) {
    NEW_WAITING("new_waiting")
}
