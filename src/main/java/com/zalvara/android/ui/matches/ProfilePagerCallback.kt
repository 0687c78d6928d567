package com.zalvara.android.ui.matches

/** What a profile page asks of the pager's title bar and carousel arrows. */
interface ProfilePagerCallback {
    /** Shows the profile's name in the title bar, once the photo has scrolled away. */
    fun showProfileTitle()

    fun hideProfileTitle()

    fun setCarouselArrowsVisible(visible: Boolean)

    /** Places the carousel arrows against the photo's bottom edge ([topMargin] in pixels). */
    fun setCarouselTopMargin(topMargin: Int?)
}
