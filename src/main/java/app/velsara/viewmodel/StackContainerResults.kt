package app.velsara.viewmodel

import app.matches.swipe.Result
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import stackcards.StackProfileRef

/** What the daily-recommendation stack container shows for its view model's results. */

/** Show on the stack's card the status of [profile] (at stack [position]). */
data class ProfileStatusResult(val profile: StackProfileRef, val position: Int) : MatchResult()

/** Show on the stack's card that [profile] has just joined. */
data class ProfileStatusDetailResult(val profile: StackProfileRef, val position: Int) : MatchResult()

/** The just-joined profile shown in the upgrade pitch. */
data class JustJoinedProfile(val name: String, val imageUrl: String?)

/** Pitch the upgrade that lets a free member connect with a profile that has just joined. */
data class JustJoinedEvent(val profileId: ProfileId, val profile: JustJoinedProfile) : MatchResult()

data class OpenPaymentPlansResult(val profileId: String) : MatchResult()

/** Tell the stack how the last card action ended. */
data class ShowCardResult(val result: Result) : MatchResult()

data class ShowAlertPopupResult(val title: String, val message: String?) : MatchResult()

data class ShowErrorPopupResult(val title: String, val message: String?) : MatchResult()

/** Open report misuse about [profileId] with [map] as its extras. */
data class ReportMisuseResult(val profileId: ProfileId, val map: Map<String, String>) : MatchResult()

object ShowOnboardingResult : MatchResult()

object ShowValuePropResult : MatchResult()

object ShowWelcomeLayerResult : MatchResult()

/** Show only the stack, without any scene. */
object ShowStackState : StatusResult()

data class ShowSnackbarState(val result: Result) : StatusResult()

object DismissSnackbarState : StatusResult()
