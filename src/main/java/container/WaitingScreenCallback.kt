package container

/** What the live-event screen tells its waiting screen: new waiting info, or that it is to go. */
interface WaitingScreenCallback {
    /** [remainingTime] is in milliseconds; [isFromStart] restarts the countdown from it. */
    fun onWaitingInfoUpdated(matchesCount: Int, isFromStart: Boolean, remainingTime: Long)
    fun removeWaitingScreen()
}
