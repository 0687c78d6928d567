package com.zalvara.android.ui.matches.revamp.onboarding.tracking

/** Events of the matches welcome layer, tracked by name. */
enum class WelcomeLayerTrackEvents {
    welcome_layer_displayed,
    welcome_layer_close_clicked,
    welcome_layer_get_started_clicked
}
