package com.zalvara.android.tracking

/** Sent when a member finishes the ID verification step; the name is sent as event_name. */
enum class CompleteIdVerificationEvent {
    complete_id_verification
}
