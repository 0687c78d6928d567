package freetofree

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.WriteMessage
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import journey.EventJourney

/**
 * Runs after each relationship answer: a successful one that the check lets through opens the
 * chat with the profile, as the write-message CTA would.
 */
object FreeToFreeLayerHelper {
    fun handle(
        viewManager: BaseRelationshipViewManager,
        check: FreeToFreeLayerCheck,
        response: Resource<ActionResponse>,
        eventJourney: EventJourney
    ) {
        if (response.status != Status.SUCCESS) return
        val answer = response.data ?: return
        if (check.shouldLaunch(answer)) {
            viewManager.onEvent(WriteMessage(answer.profileId))
        }
    }
}
