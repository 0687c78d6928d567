package com.zalvara.android.model.profile.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import swipeapi.SwipeApi

/**
 * The profile menu of the listing cards: which entries a card's menu offers depends on the option
 * mode its list sets; choosing one is sent as [ProfileOptionUseCase] sends it.
 */
class ProfileOptionsUseCase(api: SwipeApi, scope: CoroutineScope) :
    IProfileOption.UseCase by ProfileOptionUseCase(api, scope) {

    enum class OptionMode {
        /** Every entry the card has: shortlist, don't show again, block and report. */
        ALL,
        /** Only block and report, for lists where the other entries make no sense. */
        BLOCK_REPORT
    }

    private var optionMode = OptionMode.ALL

    override fun setOptionMode(optionMode: OptionMode) {
        this.optionMode = optionMode
    }

    override fun getProfileMenu(profileId: String): LiveData<List<ProfileMenu>> =
        MutableLiveData(
            when (optionMode) {
                OptionMode.ALL -> listOf("shortlist", "dont_show_again", "block", "report")
                OptionMode.BLOCK_REPORT -> listOf("block", "report")
            }.map { ProfileMenu(it) }
        )
}
