package com.zalvara.android.model.profile.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.profile.detail.data.Profile
import journey.EventJourney
import kotlinx.coroutines.flow.Flow

/** The options of a profile's menu (block, report, ...). */
interface IProfileOption {

    /** The menu options' store; nothing in the app calls a member of it yet. */
    interface Repo

    interface UseCase {
        /** Sends the chosen option; the result's data is the server's confirmation text. */
        fun onProfileMenuOptionClick(holder: ProfileOptionDataHolder): LiveData<Resource<String>>

        /** The menu items the member may choose for [profile]. */
        fun getProfileOptions(profile: Profile): Flow<List<String>>

        /** The menu of profile [profileId]; unless overridden, the entries every profile has: block and report. */
        fun getProfileMenu(profileId: String): LiveData<List<ProfileMenu>> =
            MutableLiveData(listOf(ProfileMenu("block"), ProfileMenu("report")))

        /** Which entries [getProfileMenu] offers; a use case with one menu ignores it. */
        fun setOptionMode(optionMode: ProfileOptionsUseCase.OptionMode) {}

        /** option is the menu item ("block", "report"); properties carry its details. */
        data class ProfileOptionDataHolder(
            val profileId: String,
            val option: String,
            val properties: Any?,
            val eventJourney: EventJourney
        )
    }
}
