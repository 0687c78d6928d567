package fenterio.banner.viewmodel

/**
 * What the live banner on the matches list shows. Times are epoch milliseconds, the clock the
 * banner's timer ticks in.
 */
sealed class LiveBannerState {
    /** The event is on: the banner counts down to endTime and offers to join. */
    data class Live(val startTime: Long, val endTime: Long, val eventId: Int) : LiveBannerState()

    /** The event has not started yet: the banner offers the event listing. */
    data class NotLive(val startTime: Long, val endTime: Long, val eventId: Int) : LiveBannerState()

    /** The event is over or the banner was hidden. */
    object Ended : LiveBannerState()
}
