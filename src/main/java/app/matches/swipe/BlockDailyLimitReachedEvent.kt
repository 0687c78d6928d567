/*
 * ViewEvent carrying a required header and a message that may be null.
 */
package app.matches.swipe

data class BlockDailyLimitReachedEvent(val header: String, val message: String?): ViewEvent()
