package com.zalvara.android.ui.on_boarding

/** Onboarding tracking events; the name is sent as the event. */
@Suppress("EnumEntryName")
enum class OnBoardingTrackingEvent { resurface_post7_triggered, resurface_login_triggered }
