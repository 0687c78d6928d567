package app.matches.delegates

/** One page of the waiting room's ice-breaker tips. */
data class IceBreakerTip(val text: String)
