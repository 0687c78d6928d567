package com.zalvara.android.ui.matches.revamp.onboarding.tracking

/** Events of the matches value-prop balloon; a tab suffix such as "_dr" is added when tracked. */
enum class ValuePropLayerTrackEvents {
    prop_displayed,
    prop_close_clicked,
    prop_cta_clicked
}
