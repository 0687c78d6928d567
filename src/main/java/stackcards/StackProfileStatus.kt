package stackcards

/** A status to show on the card of [profileId], at [position] of the list and [stackPosition] of the stack. */
data class StackProfileStatus(val profileId: String, val position: Int, val stackPosition: Int)
