package listeners

import kotlinx.coroutines.flow.Flow

/** The host of an onboarding video: the wait it counts down and the end of each video. */
interface PlayerHost {
    /** The end of the wait as epoch seconds (what app.timer.CountdownTimer counts to), or null while unknown. */
    fun remainingTimeFlow(): Flow<Long?>

    /** The video at [position] has played to its end. */
    fun onVideoEnded(ended: Boolean, position: Int)
}
