package host

/** The list screen that hosts a live banner fragment; the banner asks it to take the banner away. */
interface BannerParent {
    fun onBannerClosed()
}

/** A fragment told when its host shows or hides it, as a pager's page is. */
interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
