package com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment

/** A tap on a stack card's relationship buttons, handed from the card's scene to the card. */
enum class InternalStackCardAction {
    CONNECT,
    IGNORE
}
