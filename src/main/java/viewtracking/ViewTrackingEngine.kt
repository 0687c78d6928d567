package viewtracking

/** Sends the daily-recommendation stack's view-tracking events. */
fun interface ViewTrackingEngine {
    fun track(event: ViewTrackingEvent)
}
