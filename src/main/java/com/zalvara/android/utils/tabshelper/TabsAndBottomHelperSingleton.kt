package com.zalvara.android.utils.tabshelper

/**
 * State that the matches tabs and the home bottom bar share across screens, held once for the
 * app. A screen that runs out of profiles hides the last-visited-profile action button here, and
 * the tab host reads it back when it lays out the tab.
 */
class TabsAndBottomHelperSingleton private constructor() {

    private var lastProfileVisitedActnBtnVisible = false

    fun setLastProfileVisitedActnBtnVisible(visible: Boolean) {
        lastProfileVisitedActnBtnVisible = visible
    }

    fun isLastProfileVisitedActnBtnVisible(): Boolean = lastProfileVisitedActnBtnVisible

    private var currentSelectedTab = 0
    private var bottomBar: java.lang.ref.WeakReference<android.view.View>? = null

    /** The position of the tab now selected in the matches tabs. */
    fun setCurrentSelectedTab(position: Int) {
        currentSelectedTab = position
    }

    fun getCurrentSelectedTab(): Int = currentSelectedTab

    /** The home screen hands its bottom bar over; the tabs then show or hide it. */
    fun attachBottomBar(view: android.view.View) {
        bottomBar = java.lang.ref.WeakReference(view)
    }

    private var bottomBarShadow: java.lang.ref.WeakReference<android.view.View>? = null

    /** The shadow above the bottom bar, shown and hidden with it. */
    fun setLl_bottom_menu_shadow(view: android.view.View) {
        bottomBarShadow = java.lang.ref.WeakReference(view)
    }

    /** Slides the bottom bar back in from below. */
    fun showBottomBarWithAnimation() {
        bottomBarShadow?.get()?.visibility = android.view.View.VISIBLE
        val bar = bottomBar?.get() ?: return
        bar.visibility = android.view.View.VISIBLE
        bar.animate().translationY(0f).setDuration(BOTTOM_BAR_ANIMATION_MS).start()
    }

    /** Hides the bottom bar at once, below the screen's edge. */
    fun hideBottomBarWithAnimationInstant() {
        bottomBarShadow?.get()?.visibility = android.view.View.GONE
        val bar = bottomBar?.get() ?: return
        bar.animate().cancel()
        bar.translationY = bar.height.toFloat()
        bar.visibility = android.view.View.GONE
    }

    companion object {
        private const val BOTTOM_BAR_ANIMATION_MS = 200L

        @Volatile
        private var instance: TabsAndBottomHelperSingleton? = null

        @JvmStatic
        fun getInstance(): TabsAndBottomHelperSingleton =
            instance ?: synchronized(this) {
                instance ?: TabsAndBottomHelperSingleton().also { instance = it }
            }
    }
}
