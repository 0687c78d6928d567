package app.velsara.viewmodel

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions.ExternallyPerformedAction
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import journey.EventJourney

/** The screen opened with this journey; undo events are followed from now on. */
data class InitialiseMatches(val eventJourney: EventJourney) : MatchAction()

/** A card left the stack; position counts add-on cards, endedPosition does not. */
data class OnProfileSwiped(
    val profileId: ProfileId,
    val position: Int,
    val endedPosition: Int,
    val sweepAction: ProfileSweepAction
) : MatchAction()

enum class ProfileSweepAction { Negative, Positive }

/** The Connect button on a card was tapped: the connect goes out now, without the undo wait. */
data class OnClickOfConnectButton(val profileId: ProfileId, val position: Int, val pos: Int) : MatchAction()

/** A relationship action failed elsewhere; show its error as if it came from the stack. */
data class RelationshipActionError(val errorMessage: Resource<ActionResponse>) : MatchAction()

/**
 * An action taken on a profile's page came back; currentId is the card on top of the stack then.
 */
data class OnStackSwiped(
    val currentId: Any?,
    val profileId: ProfileId,
    val position: Int,
    val endedPosition: Int,
    val actionType: ExternallyPerformedAction.ActionType
) : MatchAction()

data class DisplayProfileSweepsOptions(val profile: Profile, val openFully: Boolean) : MatchAction()

data class TrackScrollEvent(val profileId: ProfileId) : MatchAction()

data class OpenBottomSheetProfile(val profileId: ProfileId, val isBottomsheetExpanded: Boolean) : MatchAction()

object CleanUndoQueue : MatchAction()

object InitialiseValuePropForBottomNavViewModel : MatchAction()

object InitialiseValuePropForContractView : MatchAction()

object InitialiseScreenTrackingForBottomNavViewModel : MatchAction()

object ShowDRTutorial : MatchAction()
