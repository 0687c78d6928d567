package undo

/** The matches stack container's name for an undo-queue entry. */
typealias UndoEntry = PendingActionData
