package com.zalvara.android.ui.profile.detail.data

/** A profile's gender. */
enum class GenderEnum {
    MALE,
    FEMALE;

    companion object {
        /** The server's gender text in any case; null when it is neither. */
        @JvmStatic
        fun getEnum(gender: String?): GenderEnum? = values().firstOrNull { it.name.equals(gender, ignoreCase = true) }
    }
}
