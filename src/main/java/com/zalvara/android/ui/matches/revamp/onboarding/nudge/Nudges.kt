/*
 * Three nudge constants whose ordinals run from 0 (first) to 2 (third).
 */
package com.zalvara.android.ui.matches.revamp.onboarding.nudge

enum class Nudges {
    first, second, third
}
