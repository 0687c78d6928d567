package com.zalvara.android.ui.matches

/** Hears what happens to the promo banner of a matches list. */
interface MatchesPromoListener {
    fun onBannerShown()

    fun onBannerHidden()

    fun onBannerClicked()
}
