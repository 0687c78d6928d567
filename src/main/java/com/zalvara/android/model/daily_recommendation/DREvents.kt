package com.zalvara.android.model.daily_recommendation

/** One-off onboarding steps of the daily-recommendation screen. */
sealed class DREvents {
    object ShowOnBoardingWelcomeLayer : DREvents()
    object ShowOnBoardingProp : DREvents()
    /** The last step was handled; nothing is pending. */
    object Consumed : DREvents()
}
