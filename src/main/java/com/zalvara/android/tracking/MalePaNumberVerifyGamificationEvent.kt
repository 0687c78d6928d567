package com.zalvara.android.tracking

/** Number-verification screen events for male profiles posted by parents; the name is sent. */
enum class MalePaNumberVerifyGamificationEvent {
    male_pa_number_verification_screen_shown,
    male_pa_number_verification_screen_verification_success
}
