package nudge

import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/**
 * One onboarding nudge to show: which feature it explains ([nudgeId], e.g. "photo_request" or
 * "profile_verification_badge"), for which profile, from which list and screen.
 */
data class NudgeOnBoardingData(
    val profileId: String,
    val nudgeId: String,
    val profileType: ProfileTypeConstants,
    val screenType: ScreenType,
    val eventJourney: EventJourney
)
