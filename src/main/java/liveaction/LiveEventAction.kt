package liveaction

/** Something a member does on a live-event widget, sent to the screen's action handler. */
interface LiveEventAction
