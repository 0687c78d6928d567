/*
 * Declares what the profile page's presenter offers: commands taken from the screen, and a
 * MediatorLiveData of PageState for the screen to observe. init takes the profile id and the event
 * journey.
 */
package profile.detail

import androidx.lifecycle.MediatorLiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import journey.EventJourney

/** The profile page's commands and its state stream. */
interface ProfileActions {
    fun init(profileId: String, journey: EventJourney)
    fun getPageStateStream(): MediatorLiveData<PageState>
    fun handleAction(actionType: String, actionData: Map<String, String>?, fromCTA: Boolean, viewText: String)
    fun refreshProfile()
    fun clearPageState()
    fun onProfileActionDone(state: Resource<*>, fromAction: Boolean)
    /**
     * isInline and afterConnect default to false.
     */
    fun loadSimilarProfiles(profileId: ProfileId, isInline: Boolean = false, afterConnect: Boolean = false)
}
