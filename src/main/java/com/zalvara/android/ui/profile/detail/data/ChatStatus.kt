package com.zalvara.android.ui.profile.detail.data

/** The state of the member's chat with a profile, as stored with the profile. */
enum class ChatStatus { not_started, started, blocked }
