package com.zalvara.android.utils.tracking

import android.content.Context

/** Logs the app's health events (a name and its attributes) with its analytics events. */
object FabricEventTracker {
    @JvmStatic
    fun track(name: String, attributes: Map<String, Any?>?, context: Context?) {
        FirebaseTracking.trackEvent2(name, attributes.orEmpty())
    }
}
