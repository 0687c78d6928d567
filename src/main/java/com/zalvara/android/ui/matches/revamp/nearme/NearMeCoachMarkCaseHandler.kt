package com.zalvara.android.ui.matches.revamp.nearme

/** Whether the near-me coach mark is still to be shown, and marking it shown. */
interface NearMeCoachMarkCaseHandler {
    fun shouldShowCoachMark(): Boolean
    fun markCoachMarkShown()
}
