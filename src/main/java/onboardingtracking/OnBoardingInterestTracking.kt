/*
 * Onboarding interest events become one generic tracking-schema event per call, handed to the
 * batch tracker.
 */
package onboardingtracking

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.on_boarding.OnBoardingTrackingEvent
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import javax.inject.Inject

/** Tracks the onboarding interest flow: the step, where it came from and the profiles it showed. */
class OnBoardingInterestTracking @Inject constructor(
    private val tracker: SnowPlowBatchTracker,
    private val prefs: PreferenceUtil,
) {
    /**
     * The member login is read from preferences on each call, so events follow the current login.
     * The profile ids are joined with commas; an empty list sends an empty string.
     */
    fun trackEvent(event: OnBoardingTrackingEvent, source: String, profileIds: ArrayList<String>) {
        // `linkedMapOf` keeps the fields in insertion order.
        tracker.track(
            Schema.generic_project_tracking_schema,
            linkedMapOf(
                "memberlogin" to prefs.getMemberLogin(),
                "event_type" to "onboarding_interest",
                "action" to event.name,
                "source" to source,
                "profile_ids" to profileIds.joinToString(","),
            )
        )
    }
}
