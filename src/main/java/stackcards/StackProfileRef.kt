package stackcards

/** A profile of the stack and its place there. */
data class StackProfileRef(val id: String, val position: Int)
