package com.zalvara.android.ui.number_verification

/** Which case the number verification screen opens in. */
enum class NumberVerificationViewState {
    FIRST_TIME_REG_USER,
    USER_CLICKED_ON_VERIFY_PAGE,
    HIDE_LATER_PRIVACY,
    VERIFY_NUMBER_AS_STOP_PAGE,
    USER_CLICKED_ON_NUBERSETTING,
    NUMBER_VERIFY_GAMIFICATION,
}
