package com.zalvara.android.utils.constants

object AppConstants {
    /** How a badge count changes: by one up or down, or set to a value. */
    enum class COUNT_TYPE {
        INCREMENT,
        DECREMENT,
        SPECIFICVALUE
    }
}
