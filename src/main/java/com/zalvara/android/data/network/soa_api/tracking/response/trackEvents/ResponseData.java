package com.zalvara.android.data.network.soa_api.tracking.response.trackEvents;

import java.util.HashMap;
import java.util.Map;

/** The tracking service's answer: for each request key, whether its action went through. */
public class ResponseData {
    public Map<String, TrackEventStatus> data = new HashMap<>();

    public static class TrackEventStatus {
        public boolean action_status;
    }
}
