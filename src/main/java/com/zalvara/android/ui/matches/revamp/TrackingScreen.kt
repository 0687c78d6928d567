package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/**
 * Screen, tab and profile type are always present; the journey may be null.
 */
interface TrackingScreen {
    val screenID: SCREEN
    val tabID: TAB
    val eventJourney: EventJourney?
    val profileType: ProfileTypeConstants
    /**
     * Defaults to null, so implementers only override when they have extra params.
     */
    val analyticsParams: Map<String, Any>?
        get() = null
}
