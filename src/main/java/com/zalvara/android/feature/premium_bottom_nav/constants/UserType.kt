package com.zalvara.android.feature.premium_bottom_nav.constants

/** The member's standing toward the premium tab. */
enum class UserType { FREE, PREMIUM, ABOUT_TO_LAPSE, LAPSED }
