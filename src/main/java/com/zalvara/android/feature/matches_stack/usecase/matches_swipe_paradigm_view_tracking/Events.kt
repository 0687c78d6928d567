package com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking

/** View-tracking events of the matches stack; sent by name. */
@Suppress("EnumEntryName")
enum class Events {
    profile_open_bottomsheet,
    profile_open_stack
}
