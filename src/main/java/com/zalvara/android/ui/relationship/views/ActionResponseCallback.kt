/*
 * Function object that the view model calls with each action response. The caller's callback runs
 * first. Then, unless skipFreeToFree is set, the free-to-free layer handler receives the same
 * response along with the manager's check and event journey, so the journey must already be
 * initialized.
 */
package com.zalvara.android.ui.relationship.views

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import freetofree.FreeToFreeLayerHelper

class ActionResponseCallback(
        private val callback: (Resource<ActionResponse>) -> Unit,
        private val skipFreeToFree: Boolean,
        private val viewManager: BaseRelationshipViewManager
) : (Resource<ActionResponse>) -> Unit {

    override fun invoke(response: Resource<ActionResponse>) {
        callback(response)
        if (!skipFreeToFree){
            FreeToFreeLayerHelper.handle(
                viewManager,
                viewManager.shouldLauncherFree2FreeLayer,
                response,
                viewManager.eventJourney
            )
        }
    }
}
