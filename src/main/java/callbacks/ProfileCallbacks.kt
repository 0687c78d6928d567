package callbacks

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.profile.detail.data.Profile

/** What a profile page's views report: tracked events, clicked actions, relationship changes. */
interface ProfileActionCallbacks {
    fun onEventTracked(eventType: String)
    fun onActionClicked(actionType: String)
    fun onStateChanged(state: Resource<*>)
}

/** The profile as a page's views read it: every load, and the updates worth redrawing. */
interface ProfileStateCallback {
    fun getProfileLive(): LiveData<Resource<Profile>>
    fun getProfileUpdate(): LiveData<Resource<Profile>>
}
