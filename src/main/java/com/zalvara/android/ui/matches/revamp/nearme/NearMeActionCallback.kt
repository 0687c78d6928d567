/*
 * Callback with one no-argument method, fired to signal that an action was confirmed.
 */
package com.zalvara.android.ui.matches.revamp.nearme

interface NearMeActionCallback {
    fun onActionConfirmed()
}
