package com.zalvara.android.utils.tracking.snow_plow

/**
 * Queues analytics events for the Kafka pipeline: each tracked event is kept, with its schema, until
 * [drain] hands the batch to the sender.
 */
open class SnowPlowKafkaTracker {
    private val queue = mutableListOf<Pair<Schema, Map<String, Any?>>>()

    open fun track(schema: Schema, payload: Map<String, Any?>) {
        synchronized(queue) { queue += schema to payload }
    }

    /** The events tracked since the last drain, oldest first; the queue is emptied. */
    fun drain(): List<Pair<Schema, Map<String, Any?>>> = synchronized(queue) { queue.toList().also { queue.clear() } }
}
