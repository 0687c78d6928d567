/*
 * OnboardingReady carries an event's id, URL, onboarding data, active flag and end time, and as a
 * plain class it compares by identity. Idle and Hidden are data-free singletons.
 */
package live.event.state

import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioOnboardingData

sealed class OnboardingState {

    class OnboardingReady(
        val eventId: Int,
        val eventUrl: String,
        val onboardingData: FenteRioOnboardingData,
        val isActive: Boolean,
        val endTime: Long
    ) : OnboardingState()

    object Idle : OnboardingState()

    object Hidden : OnboardingState()
}
