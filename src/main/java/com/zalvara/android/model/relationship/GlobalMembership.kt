package com.zalvara.android.model.relationship

/** The membership tiers shown on a profile's buttons; vip members get the consultant layouts. */
enum class GlobalMembership {
    free, premium, vip, select, gold, gold_plus, diamond, diamond_plus, platinum, platinum_plus,
    solitaire, solitaire_plus, special, special_plus
}
