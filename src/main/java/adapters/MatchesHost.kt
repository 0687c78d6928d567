package adapters

import profilecompletion.CompletionCard

/** The screen hosting a matches list, for its cards. */
interface MatchesHost {
    fun onCardDismissed()
    fun onCardClicked(position: Int, item: CompletionCard, actionName: String)
    fun onLocationPermissionDenied()
}
