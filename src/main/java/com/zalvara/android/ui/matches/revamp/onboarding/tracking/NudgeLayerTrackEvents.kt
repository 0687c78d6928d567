package com.zalvara.android.ui.matches.revamp.onboarding.tracking

/** Events of the matches onboarding nudges, tracked by name after the nudge's type (e.g. "third_nudge_close_clicked"). */
enum class NudgeLayerTrackEvents {
    nudge_displayed,
    nudge_close_clicked,
    nudge_cta_clicked
}
