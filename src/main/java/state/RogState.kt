package state

/** The stop-page overview request of the registration photo screen. */
sealed class RogState {
    object RogLoading : RogState()
    object RogFailure : RogState()
    data class RogSuccess<T>(val data: T) : RogState()
}
