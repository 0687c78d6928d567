package com.zalvara.android.feature.ondeck.tracking

import ut.UtResult

/** Tracks what on-deck (in-app) messages did: the layers and banners shown. */
interface IOnDeckTracking : UtResult {
    enum class TrackEvent { SelfHandledLayerShown, MinBannerShown, MinStoppageShown }

    fun trackEvent(event: String, value: String)

    override fun track(event: String, value: String) = trackEvent(event, value)
}
