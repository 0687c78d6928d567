package com.zalvara.android.tracking

/** Outcomes of checking a typed email address; the constant's name is sent as event_name. */
enum class EmailInputValidityEvent {
    email_input_validity_fail_blank,
    email_input_validity_fail_pattern,
    email_input_validity_sucess
}
