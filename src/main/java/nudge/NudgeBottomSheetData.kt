package nudge

import com.zalvara.android.ui.matches.revamp.onboarding.nudge.Nudges

/** What a nudge sheet is opened with: the profile it is shown on and which nudge it is. */
data class NudgeBottomSheetData(
    val profileId: String,
    val nudgeType: Nudges
)
