package com.zalvara.android.utils.tracking

import android.content.Context
import android.util.Log

/**
 * The app's attribution events (registration steps and the like) with their values. The
 * attribution SDK is not linked in this build, so the events are logged like the app's other
 * analytics events.
 */
object AppsFlyerAnalytics {
    private const val TAG = "AppsFlyerAnalytics"

    fun trackEvent(context: Context, eventName: String, values: Map<String, Any>) {
        Log.i(TAG, "$eventName $values (${context.packageName})")
    }
}
