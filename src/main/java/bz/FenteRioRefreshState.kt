package bz

/**
 * Whether the live-event screens must reload when next shown: a screen that leaves sets it, and the
 * screen that shows again reads it and reloads.
 */
object FenteRioRefreshState {
    @Volatile
    private var refreshNeeded = false

    @JvmStatic
    fun setRefreshNeeded(needed: Boolean) {
        refreshNeeded = needed
    }

    @JvmStatic
    fun isRefreshNeeded(): Boolean = refreshNeeded
}
