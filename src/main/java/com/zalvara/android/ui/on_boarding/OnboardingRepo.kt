package com.zalvara.android.ui.on_boarding

import com.zalvara.android.ui.profile.detail.data.Profile

/** Loads the profiles that onboarding (or bulk interest) shows after login. */
interface OnboardingRepo {
    /** What brought onboarding up: registration, or the weekly resurfacing. */
    @Suppress("EnumEntryName")
    enum class TriggerType { reg, weeklyTrigger }

    fun fetchOnboardingProfiles(
        onSuccess: (List<Profile>) -> Unit,
        onError: (String) -> Unit,
        referrer: String,
        triggerType: TriggerType,
    )
}
