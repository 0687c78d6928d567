package com.zalvara.android.utils.tracking

/** The screen name that analytics events are logged under. */
object TrackingHelper {
    enum class SCREENLOGGER { RATEUS, MATCHES, RECENTLY_JOINED, NEAR_ME, OTHER_MATCHES }

    var currentScreen: SCREENLOGGER? = null
        private set

    @JvmStatic
    fun setCustomScreenLogName(screen: SCREENLOGGER) {
        currentScreen = screen
    }
}
