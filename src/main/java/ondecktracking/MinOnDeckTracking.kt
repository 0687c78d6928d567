package ondecktracking

/** Tracks the minimised on-deck banners and stoppages that the promo page shows. */
typealias MinOnDeckTracking = com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking
