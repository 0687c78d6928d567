package com.zalvara.android.feature.premium_bottom_nav.tracking

import android.os.Bundle
import com.zalvara.android.utils.tracking.FirebaseTracking
import javax.inject.Inject

/** Logs the premium tab's events: [module] as the event, [event] as its event_type. */
class PremiumBottomNavTracker @Inject constructor() {
    fun trackEvent(module: String, event: String) {
        FirebaseTracking.trackEvent(module, Bundle().apply { putString("event_type", event) })
    }
}
