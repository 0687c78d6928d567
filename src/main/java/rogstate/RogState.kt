package rogstate

/** The registration submit of the registration photo screen (case B): its stop-page overview. */
sealed class RogState {
    object RogLoading : RogState()
    object RogFailure : RogState()
    data class RogSuccess(val data: Any) : RogState()
}
