package inboxtracking

/** Tracks the inbox tabs the member opens. */
open class InboxTabTracking
