package com.zalvara.android.ui.matches.revamp.data

/** An onboarding step that a matches list asks its screen to show. */
interface MatchesListOnBoardingEvent
