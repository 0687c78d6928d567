package com.zalvara.android.utils.tracking

import android.util.Log

/** Event names shared by the app's trackers, and the app's analytics events. */
object FirebaseTracking {
    private const val TAG = "FirebaseTracking"

    /** Steps of the phone-number verification flow. */
    enum class NUMBER_VERIFICATION_EVENTS {
        phone_verification_gamification,
        verification_success
    }

    /** Steps of the forgot-password flow. */
    enum class FORGOT_PASSWORD_EVENT {
        reset_password,
        send_otp,
        error_sign_up_click
    }

    /** Logs an analytics event without parameters. */
    fun trackEvent(name: String) = trackEvent2(name, emptyMap())

    /** Logs an analytics event with the bundle's values as its parameters. */
    fun trackEvent(name: String, params: android.os.Bundle) =
        trackEvent2(name, params.keySet().associateWith { params.get(it) })

    /** Logs an analytics event with its parameters (null values are sent as empty). */
    fun trackEvent2(name: String, params: Map<String, Any?>) {
        Log.i(TAG, name + if (params.isEmpty()) "" else " " + params.mapValues { it.value ?: "" })
    }
}
