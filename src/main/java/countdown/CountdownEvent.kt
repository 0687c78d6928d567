package countdown

/** What the user did on the countdown screens. */
sealed class CountdownEvent {
    /** The minimized bar asked to show the event in full again. */
    object Maximize : CountdownEvent()

    /** The countdown's top-bar actions. */
    object PrimaryClick : CountdownEvent()
    object SecondaryClick : CountdownEvent()

    /** The countdown reached zero. */
    object TimerFinished : CountdownEvent()

    /** The countdown tip was dismissed or confirmed. */
    object Dismiss : CountdownEvent()
    object Confirm : CountdownEvent()

    /** Little time is left on the countdown tip; [count] is the tip's event count. */
    data class Warning(val count: Int) : CountdownEvent()

    /** The live card's countdown ended and the call with [profile] starts. */
    data class Started(val profile: ScreenState.Profile, val timer: ScreenState.Timer) : CountdownEvent()

    /** The live card was closed. */
    object CloseClicked : CountdownEvent()
}
