package com.zalvara.android.utils.tracking

/** Event names shared by the app's trackers. */
object FirebaseTracking {
    /** Steps of the phone-number verification flow. */
    enum class NUMBER_VERIFICATION_EVENTS {
        phone_verification_gamification,
        verification_success
    }
}
