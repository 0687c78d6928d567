package profilecard

import app.profilecard.ParentAction
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse

/** A card's connect/accept/decline result, for the list to show on the card it came from. */
data class ShowProfileActionState(val actionState: Resource<ActionResponse>) : ParentAction()
