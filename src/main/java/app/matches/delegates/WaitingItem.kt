/*
 * Defines the kinds of rows the waiting-screen adapter can hold, each with a fixed label string.
 * Two are singletons, and two carry the data their views display.
 */
package app.matches.delegates

import com.zalvara.android.wellavel.presentation.wellavel_container.scenes.onboarding_video.OnboardingVideoData

sealed class WaitingItem(val label: String) {
    object WaitingMatches : WaitingItem("FenteRioWaitingMatches")
    object DuringEventTips : WaitingItem("FenteRioDuringEventTipsList")
    data class FenteRioPastEventsDetails(val videosList: List<OnboardingVideoData>) : WaitingItem("FenteRioPastEventsDetails")
    data class FenteRioWaitingVideoInfo(val title : String, val description: String) : WaitingItem("FenteRioWaitingVideoInfo")
}
