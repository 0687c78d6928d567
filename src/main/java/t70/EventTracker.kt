package t70

/** Sends one tracking event, given as its payload map. */
interface EventTracker {
    operator fun invoke(payload: Map<String, Any?>)
}
