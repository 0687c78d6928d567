package com.zalvara.android.tracking

/** Events of this kind; the constant's name is sent as event_name. */
enum class DrEmailVerificationEvent
