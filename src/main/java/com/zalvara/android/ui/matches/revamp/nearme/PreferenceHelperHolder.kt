package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.android.data.preference.IPreferenceHelper

/** Keeps the near-me coach mark's shown flag in the member's preferences. */
class PreferenceHelperHolder(private val helper: IPreferenceHelper) : NearMeCoachMarkCaseHandler {

    override fun shouldShowCoachMark(): Boolean = !helper.nearMeCoachMarkShown

    override fun markCoachMarkShown() {
        helper.nearMeCoachMarkShown = true
    }
}
