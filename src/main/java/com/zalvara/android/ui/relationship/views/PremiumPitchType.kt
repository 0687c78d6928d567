package com.zalvara.android.ui.relationship.views

/**
 * Which premium pitch a card shows: the old one or the new one.
 */
enum class PremiumPitchType {
    PREMIUM_PITCH_OLD, PREMIUM_PITCH_NEW_1, PREMIUM_PITCH_NEW_2
}
