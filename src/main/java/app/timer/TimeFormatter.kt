package app.timer

/**
 * Utility that converts a raw millisecond value to a human readable countdown string.
 */
class TimeFormatter {

    /**
     * Returns a string like `05m : 30s` for a given [millis] value.
     */
    fun format(millis: Long): String {
        // Any exception is logged and turns into an empty string rather than reaching the caller.
        return try {
            val seconds = secondsPart(millis)
            // Minutes wrap at 60, so hours are dropped: 3,723,000 ms formats with minutes 2 and
            // seconds 3.
            val minutes = minutesPart(millis)
            val prefixMinutes = minutes.toString().padStart(2, '0')
            val prefixSeconds = seconds.toString().padStart(2, '0')
            "${prefixMinutes}m : ${prefixSeconds}s"
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** Returns the minute part of the duration. */
    fun minutesPart(millis: Long): Long = (millis / (1000 * 60) % 60)

    /** Returns the seconds part of the duration. */
    fun secondsPart(millis: Long): Long = millis / 1000 % 60
}
