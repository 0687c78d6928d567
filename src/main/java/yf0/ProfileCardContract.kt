package yf0

import journey.EventJourney

/**
 * What a profile card's view asks of its model.
 */
interface ProfileCardContract {
    var eventJourney: EventJourney
    fun clearState()
    fun handleSimpleAction(actionType: String)
    fun handleAction(actionType: String, data: Map<String, String>?, showResult: Boolean, viewText: String)
}
