package com.zalvara.android.utils.tracking.snow_plow

import com.zalvara.android.data.preference.IPreferenceHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The tracker that screens inject for their pipeline events. Events are queued with the others of
 * [SnowPlowKafkaTracker.queue], for the pipeline's sender to take in batches.
 */
@Singleton
class SnowPlowBatchTracker @Inject constructor(preferenceHelper: IPreferenceHelper) :
    SnowPlowKafkaTracker(preferenceHelper)
