package com.zalvara.android.tracking

/** Events of this kind; the constant's name is sent as event_name. */
enum class MalePaPhoneVerifyPhoneCtaEvent {
    male_pa_phone_verify_cta_default
}
