package com.zalvara.android.tracking

/** What the member does on the splash (home) screen before logging in; tracked by name. */
enum class LoginFromHomescreenEvent {
    achievement_visit,
    achievement_login_click,
    achievement_sign_up_click,
    achievement_mobile_sign_up_click,
    achievement_gmail_login_click,
    achievement_layer_sign_up_with_other_email,
    gmail_connect_success,
    gmail_connect_failure,
    gmail_login_success,
    gmail_login_in_rog,
    gmail_login_incomplete_profile,
    gmail_login_waiting_profile,
    gmail_login_deactivated_profile,
    gmail_registration_success
}
