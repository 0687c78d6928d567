package com.zalvara.android.tracking

/** Tracking event types; toString() gives the name sent as event_type. */
@Suppress("EnumEntryName")
enum class TrackableEvent {
    profile_view_from_list,
    undo_swipe,
    in_app_update,
    battery_optimization
}
