/*
 * Each constant's name is the event string sent, so renaming a constant changes what is tracked.
 * There is one constant for each stack screen interaction.
 */
package com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking

/** View-tracking events of the matches stack; sent by name. */
@Suppress("EnumEntryName")
enum class Events {
    profile_open_bottomsheet,
    profile_open_stack,
    refine_clicked,
    switch_to_listing,
    partner_preference_clicked,
    undo_clicked,
    bottomsheet_expanded,
    bottomsheet_collapsed,
    accept_pitch_viewed,
    connect_pitch_viewed,
    accept_pitch_cta,
    connect_pitch_cta,
    just_join_pitch_cta,
    switch_to_stack
}
