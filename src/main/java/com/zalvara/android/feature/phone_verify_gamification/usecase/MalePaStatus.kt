package com.zalvara.android.feature.phone_verify_gamification.usecase

/**
 * Where a male member stands in the phone-verification (PA) journey: the counter nudging him to
 * verify may be shown, or the journey is complete.
 */
enum class MalePaStatus {
    CAN_SHOW_COUNTER,
    COMPLETE,
}
