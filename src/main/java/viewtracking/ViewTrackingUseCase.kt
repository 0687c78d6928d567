package viewtracking

/** Sends the matches stack's view-tracking events. */
fun interface ViewTrackingUseCase {
    fun track(event: StackEvent)
}
