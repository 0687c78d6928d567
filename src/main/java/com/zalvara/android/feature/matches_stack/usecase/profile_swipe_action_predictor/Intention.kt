package com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor

/** The way the member swiped: right is Positive, left is Negative. */
enum class Intention {
    Positive,
    Negative
}
