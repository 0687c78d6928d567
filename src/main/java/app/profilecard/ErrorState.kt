package app.profilecard

/**
 * Error action. The title may be null, but a message is required.
 */
data class ErrorState(val title:String?,val msg:String):ParentAction()

/** The error action as the mini card names it. */
typealias ErrorState2 = ErrorState
