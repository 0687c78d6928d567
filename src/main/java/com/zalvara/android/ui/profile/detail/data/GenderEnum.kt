package com.zalvara.android.ui.profile.detail.data

/** A profile's gender. */
enum class GenderEnum {
    MALE,
    FEMALE;

    companion object {
        /** Reads the backend's gender text ("Male", "Female"). */
        @JvmStatic
        fun getEnum(gender: String?): GenderEnum = if (gender.equals("male", ignoreCase = true)) MALE else FEMALE

        /** MALE for a male profile, FEMALE otherwise. */
        @JvmStatic
        fun getEnum(isMale: Boolean): GenderEnum = if (isMale) MALE else FEMALE
    }
}
