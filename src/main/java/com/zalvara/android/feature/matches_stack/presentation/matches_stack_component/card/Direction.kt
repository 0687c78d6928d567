package com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card

/** Which way a card is dragged: right to connect or accept, left to skip or decline. */
enum class Direction { Left, Right }
