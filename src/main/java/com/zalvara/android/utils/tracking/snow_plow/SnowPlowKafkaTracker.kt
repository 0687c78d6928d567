package com.zalvara.android.utils.tracking.snow_plow

import com.zalvara.android.data.preference.IPreferenceHelper
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject

/**
 * Base of the trackers that send events to the tracking pipeline. Each event is queued with its
 * schema, its params and the time it was made, for the pipeline's sender to take from [queue].
 */
open class SnowPlowKafkaTracker @Inject constructor(preferenceHelper: IPreferenceHelper) {

    /** One event as sent: the schema's table, the params and the time in milliseconds. */
    data class TrackedEvent(val schema: String, val params: Map<String, Any>, val timeMillis: Long)

    fun track(event: Schema, params: Map<String, Any>) {
        queue.add(TrackedEvent(event.name, params, System.currentTimeMillis()))
    }

    companion object {
        /** Events made and not yet taken by the sender. */
        @JvmStatic
        val queue = ConcurrentLinkedQueue<TrackedEvent>()
    }
}
