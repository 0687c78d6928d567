package inboxtabs

/** The inbox tabs' positions under the name that the home screen imports. */
typealias InboxTabPositionUseCase = inboxtab.InboxTabPositionUseCase
