package journey

/** When the app's current launch began, in wall-clock milliseconds; set by the app's start. */
object AppLaunchTimer {
    @Volatile
    private var launchTime = System.currentTimeMillis()

    fun launchTime(): Long = launchTime

    fun markLaunch(now: Long = System.currentTimeMillis()) {
        launchTime = now
    }
}
