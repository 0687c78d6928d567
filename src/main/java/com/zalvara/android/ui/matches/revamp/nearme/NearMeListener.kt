/*
 * Declares three callbacks: one carrying a received Location, one for retry and one for a denied
 * permission.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.location.Location

interface NearMeListener {
    fun onLocationReceived(location: Location)
    fun onRetryClicked()
    fun onPermissionDenied()
}
