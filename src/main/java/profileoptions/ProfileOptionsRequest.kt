package profileoptions

import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/** What the profile options sheet is opened for: which profile, from where, in which list. */
data class ProfileOptionsRequest(
    val profileId: String,
    val source: String,
    val profileType: ProfileTypeConstants?,
    val screenType: ScreenType,
    val eventJourney: EventJourney,
)
