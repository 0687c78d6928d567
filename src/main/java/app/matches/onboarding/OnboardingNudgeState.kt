/*
 * Describes whether the onboarding nudge is on, with an optional title and content, and serialises
 * it to and from JSON with Gson.
 */
package app.matches.onboarding

import com.google.gson.Gson
import com.zalvara.android.ui.main.postLaunchSetup.model.MatchesOnBoardingNudgesContent

data class OnboardingNudgeState(
    val enabled: Boolean,
    val title: String?,
    val content: MatchesOnBoardingNudgesContent?
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Bad JSON gives null, so callers must handle absence.
         */
        fun fromJson(json: String): OnboardingNudgeState? {
            return try {
                Gson().fromJson(json, OnboardingNudgeState::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
