package com.zalvara.android.ui.matches.revamp.onboarding

/** The onboarding layers of the matches screens: the welcome sheet and the value-prop tooltip. */
enum class LayerPropScreens {
    welcome,
    value_prop
}
