package fenterio.banner.viewmodel

import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioOnboardingData

/** One-off things the live banner on the matches list does. */
sealed class FenteRioMatchesBannerEvent {
    object Loading : FenteRioMatchesBannerEvent()

    object HideLoading : FenteRioMatchesBannerEvent()

    /** Open the event, after the camera, microphone and phone permissions. */
    data class LaunchEvent(
        val eventId: Int,
        val eventName: String,
        val timestamp: Long,
        val onboardingData: FenteRioOnboardingData,
    ) : FenteRioMatchesBannerEvent()
}
