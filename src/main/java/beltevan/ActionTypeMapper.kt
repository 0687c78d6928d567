package beltevan

import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions.ExternallyPerformedAction.ActionType
import com.zalvara.android.model.relationship.ACTIONS

/**
 * How a relationship action taken on a profile's page counts for the stack: connecting or
 * accepting is a connect, blocking or reporting a block, anything else takes the profile out.
 */
object ActionTypeMapper {
    fun toActionType(action: ACTIONS): ActionType = when (action) {
        ACTIONS.CONNECT, ACTIONS.RECONNECT, ACTIONS.ACCEPT, ACTIONS.REMIND -> ActionType.Connect
        ACTIONS.BLOCK, ACTIONS.REPORT -> ActionType.Blocked
        ACTIONS.CANCEL, ACTIONS.DECLINE, ACTIONS.DELETE -> ActionType.Ignored
    }
}
