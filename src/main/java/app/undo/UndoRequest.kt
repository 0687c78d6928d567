package app.undo

import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import undo.UndoMessage

/** Asks the stack to take back the swipe on [profileId] in direction [undo]. */
data class UndoRequest(override val profileId: ProfileId, val undo: PendingAction) : UndoMessage {
    override val action: PendingAction get() = undo
}
