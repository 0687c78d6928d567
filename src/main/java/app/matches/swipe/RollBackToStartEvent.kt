/*
 * Unlike RollBackEvent, showOverlay has no default, so every caller must supply it.
 */
package app.matches.swipe

import undo.UndoMessage

data class RollBackToStartEvent(val undoMessage: UndoMessage, val showOverlay: Boolean): ViewEvent()
