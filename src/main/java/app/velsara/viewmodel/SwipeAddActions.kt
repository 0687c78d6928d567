package app.velsara.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.ViewContactSOA
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import kotlinx.coroutines.launch
import relationship.RelationshipViewModel
import java.util.Locale

/** What the daily-recommendation stack sends about one card, routed by [add]. */

/** Connect with [profileId] now (its card at [position]); the answer comes back as SendResponse. */
data class ConnectAction(val profileId: ProfileId, val position: Int, val positionWithoutAddOn: Int) : MatchAction()

/** The connect with [profileId] went through: stamp Accept and keep the swipe undoable. */
data class ConnectSuccessAction(val profileId: ProfileId, val position: Int, val positionWithoutAddOn: Int) : MatchAction()

/** The connect with [profileId] did not go through: stamp Connect and keep the swipe undoable. */
data class ConnectFailureAction(val profileId: ProfileId, val position: Int, val positionWithoutAddOn: Int) : MatchAction()

/** The stack's demo was played once more. */
object DemoAction : MatchAction()

/** Ask whether some of today's profiles are not contacted yet. */
object NotContactedCheckAction : MatchAction()

/** A just-joined profile was swiped right: open the upgrade-to-connect sheet for it. */
data class NewMatchAction(val profile: ProfileId) : MatchAction()

/** Report misuse by [profileId], chosen from the card's options list. */
data class ReportProfileFromListAction(val profileId: ProfileId) : MatchAction()

/** Report [profileId]. */
data class ReportProfileAction(val profileId: ProfileId) : MatchAction()

/** Block the card's profile; its name goes with the block request. */
class BlockProfileAction(
    private val profile: ProfileId,
    private val position: Int,
    private val positionWithoutAddOn: Int,
    private val profileName: String?
) : ProfileMatchAction(profile) {
    fun profile() = profile
    fun position() = position
    fun positionWithoutAddOn() = positionWithoutAddOn
    fun profileName() = profileName
}

/** Report the card's profile with the reason chosen. */
data class ReportOptionAction(
    override val profileId: ProfileId,
    val position: Int,
    val positionWithoutAddOn: Int,
    val reportOptionReason: String?
) : ProfileSwipeAction(profileId)

/** Take the stamp off the card: the connect's answer is in. */
object CancelOverlay : MatchResult()

/** The connect with [profileId] went through; its card leaves the stack. */
data class ConnectMatchesEvent(val profileId: ProfileId, val position: Int, val positionWithoutAddOn: Int) : MatchResult()

/** The connect with [profileId] was refused: its card leaves the stack and [message] says why. */
data class RemoveMatchEvent(
    val profileId: ProfileId,
    val position: Int,
    val positionWithoutAddOn: Int,
    val message: Int
) : MatchResult()

/** A block or report was sent; its answer is not in yet. */
object ProcessingEvent : StatusResult()

/** A connect's progress as the stack shows it. */
sealed class SendResponse {
    object Progress : SendResponse()
    object Success : SendResponse()
    sealed class Error : SendResponse() {
        object DailyLimitExceeded : Error()
        object MonthlyLimitExceeded : Error()
        object SomethingWentWrong : Error()
    }
}

/**
 * The relationship action's answers as SendResponse: loading is progress, success is success, and
 * a refusal is the free daily connect limit when the server says so, else an error.
 */
fun RelationshipViewModel.sendResponse(): LiveData<SendResponse> = state.map {
    when (it.status) {
        Status.LOADING -> SendResponse.Progress
        Status.SUCCESS -> SendResponse.Success
        else -> if (it.errorModel?.message_shortcode ==
            ViewContactSOA.Status.MessageShortCodes.REQUEST_CONNECT_LIMIT_EXCEEDED_FREE.name.lowercase(Locale.ROOT)
        ) SendResponse.Error.DailyLimitExceeded else SendResponse.Error.SomethingWentWrong
    }
}

/** Hands each answer of a connect to the view model, which shows the refusals. */
class ConnectListener(private val viewModel: SwipeDRContainerViewModel) : (Resource<ActionResponse>) -> Unit {
    override fun invoke(response: Resource<ActionResponse>) {
        viewModel.viewModelScope.launch { viewModel.resumeRelationshipActionResponse(response) }
    }
}
