package app.matches.swipe

/** The matches stack container's states: filters applied or cleared, results or none, its snackbar. */
object FiltersApplied : ViewEvent()

object FiltersCleared : ViewEvent()

object ResultsAvailable : ViewEvent()

object NoResults : ViewEvent()

object HideSnackbar : ViewEvent()

enum class SnackbarType { Accepted, Connected }

data class ShowSnackbar(val snackbarType: SnackbarType) : ViewEvent()

/** The day's accepts or connects ran out; [reason] is the server's message. */
data class BlockDailyLimitReachedAcceptEffect(val reason: String?) : ViewEvent()

data class BlockDailyLimitReachedConnectEffect(val reason: String?) : ViewEvent()

/** The member's calls were captured: the host's tab may show its nudge. */
object CallCapturedApiEvent : ViewEvent()

data class ShowAlertEvent(val title: String, val message: String?) : ViewEvent()
