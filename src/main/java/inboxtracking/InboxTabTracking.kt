package inboxtracking

import javax.inject.Inject

/** Tracks the inbox tabs the member opens. */
open class InboxTabTracking @Inject constructor()
