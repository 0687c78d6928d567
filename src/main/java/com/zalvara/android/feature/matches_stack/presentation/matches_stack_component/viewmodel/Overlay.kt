package com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel

/** The stamp shown over a card as it leaves the stack. */
enum class Overlay {
    Accept,
    Connect,
    Decline,
    NotNow,
    Block,
    Report
}
