/*
 * Tells whether the device has a connected network, from the connectivity service's active
 * network.
 */
package com.zalvara.android.utils

import android.content.Context
import android.net.ConnectivityManager

object Utility {
    /** Whether the device has a connected network. */
    @JvmStatic
    fun checkInternetAvailable(context: Context): Boolean {
        // No connectivity manager counts as offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
