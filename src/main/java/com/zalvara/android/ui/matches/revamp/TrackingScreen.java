package com.zalvara.android.ui.matches.revamp;

import com.zalvara.android.tracking.metadata.SCREEN;
import com.zalvara.android.tracking.metadata.TAB;
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;
import journey.EventJourney;
import java.util.Map;

/**
 * Screen, tab and profile type are always present; the journey may be null.
 */
public interface TrackingScreen {
    SCREEN getScreenID();
    TAB getTabID();
    EventJourney getEventJourney();
    ProfileTypeConstants getProfileType();
    /**
     * Defaults to null, so implementers only override when they have extra params.
     */
    default Map<String, Object> getAnalyticsParams() {
        return null;
    }
}
