package com.zalvara.android.ui.matches

/** What the listing's banner tells its screen. */
interface BannerCallbacks {
    fun onBannerDismissed()
    fun onBannerClicked()
    fun onBannerShown()
}
