package app.velsara.viewmodel

import app.matches.swipe.RelationshipAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import profileicon.ProfileIcon
import undo.UndoableAction

/** The swiped profile is hidden: ask to unhide it; the swipe waits in [action]. */
data class PendingActionRetrySweep(val action: UndoableAction, val addToUndo: Boolean) : MatchResult()

/** Put the card of [action] back on the stack. */
data class RevertSwipe(val action: UndoableAction, val showOverlay: Boolean = true) : MatchResult()

/** A just-joined profile: open the upgrade-to-connect sheet for it. */
data class OpenSweepInSheet(val profileId: ProfileId, val profile: ProfileIcon) : MatchResult()

data class ResultErrorSheetAction(val sheetTitle: String, val sheetMessage: String?) : MatchResult()

data class DisplayProfileOptionBottomSheet(val options: List<String>, val openFully: Boolean) : MatchResult()

object StackDemoRequired : MatchResult()

object OnBoardingFlowRequired : MatchResult()

object ValuePropRequired : MatchResult()

/** The list changed: refresh counts and the stack's status. */
object DR_Result : StatusResult()

/** Show on the card which action the right swipe is sending. */
data class ShowRelationshipAction(val action: RelationshipAction) : StatusResult()

object UndoFinished : StatusResult()
