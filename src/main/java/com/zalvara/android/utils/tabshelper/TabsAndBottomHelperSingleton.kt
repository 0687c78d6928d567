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

    companion object {
        @Volatile
        private var instance: TabsAndBottomHelperSingleton? = null

        @JvmStatic
        fun getInstance(): TabsAndBottomHelperSingleton =
            instance ?: synchronized(this) {
                instance ?: TabsAndBottomHelperSingleton().also { instance = it }
            }
    }
}
