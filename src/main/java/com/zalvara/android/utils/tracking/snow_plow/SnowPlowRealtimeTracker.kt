package com.zalvara.android.utils.tracking.snow_plow

import com.zalvara.android.data.preference.IPreferenceHelper
import javax.inject.Inject
import javax.inject.Singleton

/** The tracker for pipeline events that are sent as they happen; queued like the others. */
@Singleton
class SnowPlowRealtimeTracker @Inject constructor(preferenceHelper: IPreferenceHelper) :
    SnowPlowKafkaTracker(preferenceHelper)
