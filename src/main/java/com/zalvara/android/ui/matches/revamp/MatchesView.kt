package com.zalvara.android.ui.matches.revamp

import androidx.lifecycle.LiveData
import com.zalvara.android.ui.matches.revamp.data.MatchesListOnBoardingEvent
import com.zalvara.android.ui.matches.revamp.data.MatchesListState
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.nearme.NearMeUIData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import listing.ListingContract
import listitem.DisplayItem
import swipe.SwipeMatchesActions
import swipe.SwipeMatchesContainerViewModel
import viewmodel.ViewModelContract

/**
 * One contract for the matches screen, combining view model, swipe and listing contracts.
 */
interface MatchesView: ViewModelContract, SwipeMatchesContainerViewModel, SwipeMatchesActions, ListingContract {
    ///Set selected tab position
    fun setTabPosition(position: Int)

    //Send events to view
    fun trackEvent(category: String, action: String, label: String, extra: String)

    //Set data so the screen can track proper variant and action
    fun setProfileList(profileList: List<DisplayItem>)

    /**
     * Tells the view model whether the layer prop screen is currently showing.
     */
    fun setLayerPropScreenVisible(isVisible: Boolean)

    /**
     * Used to get similar profiles
     */
    fun loadSimilarProfileData(profileId: ProfileId, showLoading: Boolean = false, clearOldData: Boolean = false)

    //to list the page data
    val listState: LiveData<MatchesListState>

    //is for loading bar data
    val loadingState: LiveData<Boolean>

    //called to open profile screen with id in Params
    fun openProfile(params: String)

    //called to open refine options screen
    fun showRefineSheet()

    //executed to remove old profile item
    fun deleteOldProfile()

    //to list the page data
    val profileList: LiveData<List<DisplayItem>>
    /**
     * Clears the applied refine options; refine below applies them.
     */
    fun removeRefine()

    /**
     * Premium sections come through their own stream, separate from profileList.
     */
    fun observeSections(): LiveData<List<PremiumMatchItem>>

    fun refine()

    //Load more data of the page
    fun loadMore()

    //Page needs to load next page data
    fun loadNextPage()

    /**
     * Called once the view can receive state from the LiveData streams below.
     */
    fun onViewReady()

    //Switch profile data
    fun switchProfileType(profileTypeConstants: ProfileTypeConstants, eventJourney: EventJourney)

    //to init the near me data
    val nearMeState: LiveData<NearMeUIData>

    //is executed to refresh page data
    fun refreshList()
    /**
     * All event values are passed as one String.
     */
    fun logScreenEvent(screenId: String, eventId: String, values: String)

    /**
     * Emits onboarding steps for the screen. The screen reports back through the consumed and
     * shown calls below.
     */
    val onBoardingEvents: LiveData<MatchesListOnBoardingEvent>

    /**
     * Used when on boarding complete
     * */
    fun onBoardingEventsConsumed()

    /**
     * Closes onboarding without marking a specific layer as shown.
     */
    fun dismissOnBoarding()

    /**
     * Used to mark prop shown
     * */
    fun markOnBoardingPropShown()

    /**
     * Used to mark welcome layer shown
     * */
    fun markOnBoardingWelcomeLayerShown()


}
