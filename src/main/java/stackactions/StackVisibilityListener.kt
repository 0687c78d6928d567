package stackactions

/** Told which full-screen scene to show in place of the stack when it has no cards. */
interface StackVisibilityListener {
    fun showViewedNowStack(isRefreshed: Boolean)
    fun showFilteredStack(isRefreshed: Boolean)
    /** [timestamp]: when the next recommendations arrive, in milliseconds. */
    fun showLoadingStack(timestamp: Long)
    fun showCountStack(timestamp: Long)
}
