package tracking

/** Sends a tracking event: a map of its parameters (profile_id, event_type, journey params). */
fun interface ExperimentTracker {
    fun track(params: Map<String, String>)
}
