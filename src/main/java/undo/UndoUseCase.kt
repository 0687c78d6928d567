package undo

/** The daily-recommendation stack's undo queue is the same queue, with card positions. */
typealias UndoUseCase = PendingActionUseCase

typealias UndoableAction = PendingActionData
