package viewtracking

/** Sends the matches stack's view-tracking events. */
interface ViewTrackingUseCase {
    fun track(event: StackEvent)
}
