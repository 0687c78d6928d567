package com.zalvara.android.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Base64

/** Small helpers shared by the app's screens. */
object ZalvaraUtils {

    /** Opens [url] in the browser; a device without one leaves the screen as it is. */
    @JvmStatic
    fun openInCustomChromeTab(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Decodes Base64 text to UTF-8; text that is not Base64 gives null. */
    @JvmStatic
    fun getBase64Decode(encoded: String): String? = try {
        String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }
}
