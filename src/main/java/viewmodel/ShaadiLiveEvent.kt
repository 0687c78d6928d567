package viewmodel

import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioOnboardingData

/** One-off things the real-time event card does. */
sealed class ShaadiLiveEvent {
    /** Open the event, after the camera, microphone and phone permissions. */
    data class ShowLiveEvent(
        val id: Int,
        val title: String,
        val onboardingData: FenteRioOnboardingData,
        val isLive: Boolean,
        val startTime: Long,
    ) : ShaadiLiveEvent()

    object ShowLoading : ShaadiLiveEvent()

    object HideLoading : ShaadiLiveEvent()
}
