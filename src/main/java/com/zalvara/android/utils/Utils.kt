package com.zalvara.android.utils

import android.util.Log

/** Small app-wide helpers. */
object Utils {
    private const val TAG = "Zalvara"

    /** Debug log line under the app's tag. */
    @JvmStatic
    fun showLog(message: String) {
        Log.d(TAG, message)
    }
}
