package com.zalvara.android.ui.profile.detail.data

/**
 * The state of the member's chat with a profile, as stored with the profile (not_started, started,
 * blocked), and the profile's presence on a card's status dot (Online, Offline).
 */
enum class ChatStatus { not_started, started, blocked, Online, Offline }
