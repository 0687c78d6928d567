package com.zalvara.android.feature.premium_bottom_nav.data.models

import kotlinx.serialization.Serializable

/** How the premium tab shows an offer's end: a live countdown, a fixed text, or nothing. */
@Serializable
sealed class PremiumBottomNavOfferType {
    /** Counts down to [validTillMillis] (epoch milliseconds). */
    @Serializable
    data class OfferValidTimer(val validTillMillis: Long) : PremiumBottomNavOfferType()

    @Serializable
    data class ValidTillText(val validTillString: String) : PremiumBottomNavOfferType()

    @Serializable
    object NoValidity : PremiumBottomNavOfferType()
}
