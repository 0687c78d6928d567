package com.zalvara.android.feature.velsara.view_tracking

/** View-tracking events of the daily-recommendation stack; sent by name. */
@Suppress("EnumEntryName")
enum class Events {
    screen_entry,
    profile_open_bottomsheet,
    profile_open_stack,
    undo_clicked,
    just_join_pitch_cta,
    bottomsheet_expanded,
    bottomsheet_collapsed
}
