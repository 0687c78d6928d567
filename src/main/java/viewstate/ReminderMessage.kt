package viewstate

/** The message shown once a reminder went out, if any. */
interface ReminderMessage {
    val reminderMessage: String?
}
