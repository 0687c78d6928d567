package app.velsara.viewmodel

import app.matches.swipe.RelationshipAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import profileicon.ProfileIcon
import undo.UndoableAction

/** The swiped profile is hidden: ask to unhide it; the swipe waits in [action]. */
data class PendingActionRetrySweep(val action: UndoableAction, val addToUndo: Boolean) : MatchResult()

/** Put the card of [action] back on the stack. */
data class RevertSwipe(val action: UndoableAction, val showOverlay: Boolean = true) : MatchResult()

/** A just-joined profile: the container pitches the upgrade to connect with it (its JustJoinedEvent). */
fun OpenSweepInSheet(profileId: ProfileId, profile: ProfileIcon) =
    JustJoinedEvent(profileId, JustJoinedProfile(profile.displayName, profile.photo))

/** A refused connect: the container shows it in its error popup. */
fun ResultErrorSheetAction(sheetTitle: String, sheetMessage: String?) = ShowErrorPopupResult(sheetTitle, sheetMessage)

data class DisplayProfileOptionBottomSheet(val options: List<String>, val openFully: Boolean) : MatchResult()

object StackDemoRequired : MatchResult()

/** The container's names for the onboarding and value-prop steps. */
val OnBoardingFlowRequired get() = ShowOnboardingResult

val ValuePropRequired get() = ShowValuePropResult

/** The list changed: refresh counts and the stack's status. */
object DR_Result : StatusResult()

/** Show on the card which action the right swipe is sending. */
data class ShowRelationshipAction(val action: RelationshipAction) : StatusResult()

object UndoFinished : StatusResult()
