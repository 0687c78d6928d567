package com.zalvara.android.ui.main

/** The moments at which the home screen asks whether onboarding should resurface. */
enum class EnumResurfaceOnboardingChecks {
    FOR_NO_PROMO_PAGE,
    FOR_DEEPLINK,
    AFTER_RETURNING_CHAT_NOTIFICATION,
    AFTER_PROMO_PAGE,
    ONDECK_PROMO_DISMISSED,
    ONDECK_PROMO_NO_FOUND
}
