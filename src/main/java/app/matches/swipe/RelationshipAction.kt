package app.matches.swipe

/** The relationship action a right swipe is about to send, shown on the card. */
enum class RelationshipAction {
    Connect,
    Accept
}
