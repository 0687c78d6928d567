package com.zalvara.android.ui.main.postLaunchSetup.model

/** The text of a matches onboarding nudge, as the post-launch setup receives it. */
data class MatchesOnBoardingNudgesContent(
    val description: String?,
    val ctaText: String?
)
