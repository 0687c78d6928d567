package countdown

/** What the user did on the countdown screens. */
sealed class CountdownEvent {
    /** The minimized bar asked to show the event in full again. */
    object Maximize : CountdownEvent()
}
