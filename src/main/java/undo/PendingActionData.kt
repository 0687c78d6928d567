package undo

import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** A swipe in the undo queue; a list with positions (daily recommendations) also keeps the card's. */
data class PendingActionData(
    override val profileId: ProfileId,
    override val action: PendingAction,
    val position: Int = 0,
    val endPosition: Int = 0
) : UndoMessage
