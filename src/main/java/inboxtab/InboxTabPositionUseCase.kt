package inboxtab

/** Where each inbox tab sits in the inbox pager. */
open class InboxTabPositionUseCase
