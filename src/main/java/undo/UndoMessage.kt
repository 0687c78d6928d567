package undo

import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** A swipe that the stack can put back: the card's profile and the swipe's direction. */
interface UndoMessage {
    val profileId: ProfileId
    val action: PendingAction
}
