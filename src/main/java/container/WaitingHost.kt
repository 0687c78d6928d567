package container

/** The live-event screen that holds the waiting screen: told when its countdown restarts and as it ticks. */
interface WaitingHost {
    fun onCountdownReset(matchesCount: Int)
    fun onCountdownTick()
}
