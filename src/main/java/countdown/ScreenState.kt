package countdown

/** What the countdown screens show. */
sealed class ScreenState {
    /**
     * A countdown to [endTimeMillis] (epoch ms), with the member's [gender] for the avatar and the
     * [count] of events the tip talks about.
     */
    data class Countdown(
        val endTimeMillis: Long,
        val gender: String = "",
        val count: Int = 0
    ) : ScreenState()

    /** The live card: who the call is with, and when it starts. */
    data class Content(val profile: Profile, val timer: Timer) : ScreenState()

    data class Profile(
        val name: String,
        val age: Int,
        val location: String?,
        val status: String,
        val countdown: String,
        val skipLabel: String,
        val imageUrl: String?,
        val gender: String
    )

    /** The call's start as epoch seconds. */
    data class Timer(val endTimeSeconds: Long)
}
