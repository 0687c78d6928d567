/*
 * Holds two streams for the list screens. events is set by onActionState and reset to null by
 * consumeEvent. removedProfiles is a set of ids that removeProfile only grows.
 */
package profileactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import javax.inject.Inject

/** The list screens' [ProfileActionHandler]: only successful actions with data become events. */
class ProfileActionViewModel @Inject constructor() : ViewModel(), ProfileActionHandler {
    private val _events = MutableLiveData<Any?>()

    override val events: LiveData<Any?>
        get() = _events

    override fun onActionState(actionState: Resource<ActionResponse>) {
        val data = actionState.data
        // Any other status, or SUCCESS with null data, posts nothing, so the last event stays
        // until it is consumed.
        if (actionState.status == Status.SUCCESS && data != null) {
            _events.value = ProfileActionEventData(data)
        }
    }

    override fun consumeEvent() {
        _events.value = null
    }

    private val _removedProfiles = MutableLiveData<Set<String>>(emptySet())

    /** The profiles removed from the list since this view model was made. */
    val removedProfiles: LiveData<Set<String>>
        get() = _removedProfiles

    override fun removeProfile(profileId: String) {
        // Adding an id already present changes nothing, e.g. {a} + a stays {a}; setValue must be
        // called on the main thread.
        _removedProfiles.value = _removedProfiles.value.orEmpty() + profileId
    }
}
