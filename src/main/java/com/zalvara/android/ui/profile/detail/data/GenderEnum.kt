package com.zalvara.android.ui.profile.detail.data

/** A profile's gender. */
enum class GenderEnum {
    MALE,
    FEMALE,
}
