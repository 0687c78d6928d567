package com.zalvara.android.ui.main.postLaunchSetup.model

/** The matches onboarding nudges' remote content, as the post-launch setup stores it. */
data class MatchesOnBoardingNudges(
    val thirdNudgeContent: NudgeContent? = null
)

/** One nudge's remote copy and picture; a missing or blank value falls back to the bundled one. */
data class NudgeContent(
    val title: String? = null,
    val description: String? = null,
    val img_url: String? = null
)
