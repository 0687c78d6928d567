package ondeckanalytics

import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking
import javax.inject.Inject

/** Tracks what became of on-deck campaigns: shown, dismissed, or none to show on a screen. */
class OnDeckAnalytics @Inject constructor(private val tracking: IOnDeckTracking) {
    fun shown(campaignId: String) = tracking.trackEvent("OnDeckCampaignShown", campaignId)

    fun dismissed(campaignId: String) = tracking.trackEvent("OnDeckCampaignDismissed", campaignId)

    fun noneToShow(screen: String) = tracking.trackEvent("OnDeckCampaignNotShown", screen)
}
