package undo

import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class PendingActionData(override val profileId: ProfileId, override val action: PendingAction) : UndoMessage
