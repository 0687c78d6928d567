package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/**
 * Screen, tab and profile type are always present; the journey may be null.
 */
interface TrackingScreen {
    fun getScreenID(): SCREEN
    fun getTabID(): TAB
    fun getEventJourney(): EventJourney?
    fun getProfileType(): ProfileTypeConstants
    /**
     * Defaults to null, so implementers only override when they have extra params.
     */
    fun getAnalyticsParams(): Map<String, Any>? = null
}
