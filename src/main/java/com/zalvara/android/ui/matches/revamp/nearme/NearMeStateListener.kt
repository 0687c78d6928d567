/*
 * Receives NearMeRefreshEvent values one at a time through onNearMeEvent.
 */
package com.zalvara.android.ui.matches.revamp.nearme

interface NearMeStateListener {
    fun onNearMeEvent(event: NearMeRefreshEvent)
}
