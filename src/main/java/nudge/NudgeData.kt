package nudge

import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/**
 * What an onboarding nudge is about: the profile, the trigger that asks for it (tab or event such
 * as "album_view" or "profile_about_me"), where the profile was listed and on which screen.
 */
data class NudgeData(
    val profileId: String,
    val tab: String,
    val profileType: ProfileTypeConstants,
    val screenId: ScreenType,
    val eventJourney: EventJourney,
)

/** The container screen's name for a nudge's subject. */
typealias ContentMetaData = NudgeData
