package viewstate

/** The message shown once a reminder went out, if any. */
interface ReminderMessage : ConnectableViewState {
    val reminderMessage: String?

    /** Reminds the member of the interest: the reminder goes out as a connect. */
    fun remind() = connect()
}
