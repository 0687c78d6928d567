package com.zalvara.android.feature.velsara.presentation.swipe_matches_container.viewmodel

import app.velsara.viewmodel.MatchAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** The member tapped Upgrade on a pitch; [caller] is the profile the pitch was about. */
data class UpgradePitchClicked(val pitchType: PitchType, val caller: ProfileId?) : MatchAction() {
    @Suppress("EnumEntryName")
    enum class PitchType { just_join }
}
