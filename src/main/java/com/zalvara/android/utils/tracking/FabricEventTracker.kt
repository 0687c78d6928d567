package com.zalvara.android.utils.tracking

import android.content.Context
import android.util.Log

/** Crash-report events (a name and its values), logged like the app's other analytics events. */
object FabricEventTracker {
    private const val TAG = "FabricEventTracker"

    fun track(eventName: String, values: Map<String, String>, context: Context?) {
        Log.i(TAG, "$eventName $values")
    }
}
