package com.zalvara.android.ui.profile.detail.data

/** A member's gender, read from the backend's gender text ("Male", "Female"). */
enum class GenderEnum {
    MALE,
    FEMALE;

    companion object {
        @JvmStatic
        fun getEnum(gender: String?): GenderEnum = if (gender.equals("male", ignoreCase = true)) MALE else FEMALE
    }
}
