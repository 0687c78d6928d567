package com.zalvara.android.ui.profile.detail.data

/** A member's gender as the profile data gives it. */
enum class GenderEnum { MALE, FEMALE }
