package com.zalvara.android.ui.matches.revamp.onboarding.nudge

/** The screen an onboarding nudge is launched from: a profile list, or a full profile page. */
enum class ScreenType {
    Listing, FullProfileView
}
