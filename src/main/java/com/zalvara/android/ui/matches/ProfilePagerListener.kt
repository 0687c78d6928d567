package com.zalvara.android.ui.matches

/** Tells the pager about its pages' loading. */
interface ProfilePagerListener {
    fun onPagerReset()

    fun onPagerPaused()

    /** A page started loading its profile; the pager pauses until it is shown. */
    fun onLoadingStarted()
}
