/*
 * ViewEvent wrapping an UndoMessage, where showOverlay defaults to true when omitted.
 */
package app.matches.swipe

import undo.UndoMessage

data class RollBackEvent(val undoMessage: UndoMessage, val showOverlay: Boolean = true): ViewEvent()
