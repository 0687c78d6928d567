package undo

/** What became of a swipe that waited in the undo queue. */
sealed class UndoEvent {
    /** The swipe stands (not undone); shown is true when the stack already moved past the card. */
    class Positive(val value: PendingActionData, private val shown: Boolean) : UndoEvent() {
        fun isShown() = shown
    }

    /** The member undid the swipe; the card goes back onto the stack. */
    class Negative(val value: PendingActionData) : UndoEvent()
}
