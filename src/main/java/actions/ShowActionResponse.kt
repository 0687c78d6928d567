package actions

import app.profilecard.ParentAction
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse

/** A card's action result, handed to the list's screen. */
data class ShowActionResponse(val resource: Resource<ActionResponse>) : ParentAction()
