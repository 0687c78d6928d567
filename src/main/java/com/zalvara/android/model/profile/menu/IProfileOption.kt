package com.zalvara.android.model.profile.menu

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.profile.detail.data.Profile
import journey.EventJourney
import kotlinx.coroutines.flow.Flow

/** The options of a profile's menu (block, report, ...). */
interface IProfileOption {

    interface UseCase {
        /** Sends the chosen option; the result's data is the server's confirmation text. */
        fun onProfileMenuOptionClick(holder: ProfileOptionDataHolder): LiveData<Resource<String>>

        /** The menu items the member may choose for [profile]. */
        fun getProfileOptions(profile: Profile): Flow<List<String>>

        /** option is the menu item ("block", "report"); properties carry its details. */
        data class ProfileOptionDataHolder(
            val profileId: String,
            val option: String,
            val properties: Any?,
            val eventJourney: EventJourney
        )
    }
}
