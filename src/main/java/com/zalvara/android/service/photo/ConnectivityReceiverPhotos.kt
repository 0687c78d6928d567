package com.zalvara.android.service.photo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvara.android.utils.ZalvaraUtils

/**
 * Hears network changes for the photo uploads: when the device is back online, its listener is
 * told (and pending uploads can go on).
 */
class ConnectivityReceiverPhotos : BroadcastReceiver() {
    private var listener: ((Boolean) -> Unit)? = null

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.invoke(ZalvaraUtils.checkInternetAvailable(context))
    }
}
