package viewstate

/** A card whose remind button reminds the member of an interest that expired unanswered. */
interface RemindClickHandler : ConnectableViewState {
    /** The reminder goes out as a connect, like [ReminderMessage.remind]. */
    fun onRemindClicked() = connect()
}

/** The premium member's remind button on an expired interest. */
interface PremiumRemindClickHandler : ConnectableViewState {
    fun onPremiumRemindClicked() = connect()
}
