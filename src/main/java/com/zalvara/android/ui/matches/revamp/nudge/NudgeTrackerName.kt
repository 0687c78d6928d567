package com.zalvara.android.ui.matches.revamp.nudge

/** Steps of the matches nudge layer; the names are sent as the tracked event. */
@Suppress("EnumEntryName")
enum class NudgeTrackerName {
    layer_shown,
    layer_action_confirmed,
    layer_closed,
    layer_ignored
}
