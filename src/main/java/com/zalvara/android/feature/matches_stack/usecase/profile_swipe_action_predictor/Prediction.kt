package com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor

/** The relationship action a swipe stands for, given the profile's state. */
enum class Prediction {
    Ignore,
    UnHide,
    Decline,
    Connect,
    Reconnect,
    Accept,
    JustJoinUpgradeToConnect
}
