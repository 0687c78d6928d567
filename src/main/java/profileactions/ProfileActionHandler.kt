package profileactions

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse

/**
 * Turns the results of relationship actions taken on list cards into one-off events. An event
 * stays in [events] until [consumeEvent] is called.
 */
interface ProfileActionHandler {
    val events: LiveData<Any?>

    fun onActionState(actionState: Resource<ActionResponse>)

    fun consumeEvent()

    /** Drops [profileId] from the list the handler serves. */
    fun removeProfile(profileId: String)
}
