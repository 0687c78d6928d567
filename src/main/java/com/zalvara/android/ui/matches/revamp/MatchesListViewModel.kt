package com.zalvara.android.ui.matches.revamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.newmatches.NewMatchesRedirectUseCase
import app.newmatches.RedirectStatus
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.ErrorState
import com.zalvara.android.ui.matches.revamp.data.LoadingState
import com.zalvara.android.ui.matches.revamp.data.MatchesListOnBoardingEvent
import com.zalvara.android.ui.matches.revamp.data.MatchesListState
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.ShowRedirectionNewMatchesToMyMatches
import com.zalvara.android.ui.matches.revamp.data.ShowSimilarProfileView
import com.zalvara.android.ui.matches.revamp.data.ShowSimilarProfileViewWithCustomPositionCard
import com.zalvara.android.ui.matches.revamp.data.SimilarProfileNotAvailable
import com.zalvara.android.ui.matches.revamp.data.SuccessState
import com.zalvara.android.ui.matches.revamp.nearme.NearMeUIData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.isNearMe
import items.DisplayItem
import journey.EventJourney
import profiledetail.ProfileDetailRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The view model of a matches list (the near-me list among them): the list's ids and state come
 * from the profile repository; near-me lists load around the member's or a picked location.
 */
open class MatchesListViewModel @Inject constructor(
    private val profiles: ProfileDetailRepository
) : ViewModel(), MatchesView {

    private var profileType: ProfileTypeConstants = ProfileTypeConstants.near_me
    private var eventJourney: EventJourney? = null
    private var tabPosition = 0
    private var layerPropVisible = false
    private var reportedProfile: String? = null
    private var lastLocation: Array<String> = arrayOf(true.toString(), "", "", "")

    private val state = MediatorLiveData<MatchesListState>()
    private val loading = MutableLiveData(false)
    private val messages = MutableLiveData<String>()
    private val profileIds = MutableLiveData<List<DisplayItem>>(emptyList())
    private val items = MediatorLiveData<List<DisplayItem>>()
    private val sections = MutableLiveData<List<PremiumMatchItem>>(emptyList())
    private val onBoarding = MutableLiveData<MatchesListOnBoardingEvent>()
    private var itemsSource: LiveData<List<String>>? = null
    private var lastPageLoaded = false
    private val redirect = NewMatchesRedirectUseCase()

    init {
        // The New list's redirect: once shown, the list ends with the card leading to My Matches.
        viewModelScope.launch { redirect.status.collect { if (it == RedirectStatus.Shown) state.value = ShowRedirectionNewMatchesToMyMatches } }
    }

    override val listState: LiveData<MatchesListState> get() = state
    override val loadingState: LiveData<Boolean> get() = loading
    override val profileList: LiveData<List<DisplayItem>> get() = profileIds
    override val nearMeState: LiveData<NearMeUIData> get() = profiles.getLoadedLocality()
    override val onBoardingEvents: LiveData<MatchesListOnBoardingEvent> get() = onBoarding

    fun getNearMeUiData(): LiveData<NearMeUIData> = nearMeState

    fun getItems(): LiveData<List<DisplayItem>> = items

    fun getMessages(): LiveData<String> = messages

    /** Binds the model to one list: its ids become items, and the list starts loading. */
    fun init(profileType: ProfileTypeConstants, eventJourney: EventJourney) {
        this.profileType = profileType
        this.eventJourney = eventJourney
        itemsSource?.let { items.removeSource(it) }
        val source = profiles.getProfileIdsLiveData(profileType)
        itemsSource = source
        items.addSource(source) { ids -> items.value = ids.map { ProfileId(it) } }
    }

    /** Whether the list shows only the members matching the member's preferences ("my matches"). */
    fun getMyMatchesOn(): LiveData<Boolean> = profiles.getMostPreferredToggleState()

    /** The premium carousel's profiles: the featured ones. */
    fun getPremiumProfiles(): LiveData<List<PremiumCarouselItem>> =
        profiles.getFeaturedProfileIds().map { ids -> ids.map { PremiumCarouselItem(ProfileId(it)) } }

    /** Loads the list's next page, or its first when none is loaded. */
    fun loadProfiles() {
        loading.value = true
        state.value = LoadingState(true)
        profiles.loadProfileType(profileType)
        observeLoad()
    }

    /** Items from the top down to the last seen card: the list's stored index moves to the last profile among them. */
    fun onItemsSeen(seen: List<*>) {
        val profilesSeen = seen.count { it is ProfileId }
        if (profilesSeen > 0) profiles.setProfileTypeIndex(profileType, profilesSeen - 1)
    }

    /** Scrolling back up closes the onboarding prompt that a downward scroll may have raised. */
    fun onScrolledUp() = dismissOnBoarding()

    /** A dismissed nudge ends the onboarding event that showed it. */
    fun onNudgeDismissed() = onBoardingEventsConsumed()

    /** Loads the near-me list around the given point, or around the member's own location when currentLocation is "true". */
    @JvmOverloads
    fun loadNearMeMatches(currentLocation: String, latitude: String, longitude: String, selectedPlaceText: String = "") {
        lastLocation = arrayOf(currentLocation, latitude, longitude, selectedPlaceText)
        loading.value = true
        state.value = LoadingState(true)
        profiles.loadNearMeProfiles(profileType, null, currentLocation, latitude, longitude, selectedPlaceText)
        observeLoad()
    }

    /** Moves the list to a new location (the member's current one or a picked place) and reloads it. */
    fun updateLocation(currentLocation: String, latitude: String, longitude: String, selectedPlaceText: String) {
        lastLocation = arrayOf(currentLocation, latitude, longitude, selectedPlaceText)
        loading.value = true
        state.value = LoadingState(true)
        profiles.resetProfileTypeState(profileType)
        profiles.loadNearMeLocation(profileType, currentLocation, latitude, longitude)
        profiles.loadNearMeProfiles(profileType, null, currentLocation, latitude, longitude, selectedPlaceText)
        observeLoad()
    }

    private var loadSource: LiveData<*>? = null

    private fun observeLoad() {
        loadSource?.let { state.removeSource(it) }
        val source = profiles.getPaginatedIds(profileType)
        loadSource = source
        state.addSource(source) { resource ->
            when (resource?.status) {
                Status.LOADING -> state.value = LoadingState(true)
                Status.SUCCESS -> {
                    loading.value = false
                    // The list's page is its next page number, 0 once the last page is loaded.
                    lastPageLoaded = resource.data?.page == 0
                    state.value = SuccessState(profiles.isProfileTypeRefined(profileType))
                }
                null -> {}
                else -> {
                    loading.value = false
                    state.value = ErrorState(resource.errorModel?.header ?: "", resource.message ?: resource.errorModel?.message ?: "")
                }
            }
        }
    }

    /** After an action on a card: a removing action drops the card; failures show their message. */
    fun handleActionResponse(resource: Resource<ActionResponse>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val response = resource.data ?: return
                if (response.actions in REMOVING_ACTIONS) profiles.removeProfileById(response.profileId)
            }
            Status.LOADING -> {}
            else -> resource.message?.let { messages.value = it }
        }
    }

    /** As handleActionResponse, then shows similar profiles next to the profile acted on. */
    fun handleActionWithSimilarProfiles(resource: Resource<ActionResponse>, notifyUser: Boolean) {
        handleActionResponse(resource)
        val profileId = resource.data?.profileId ?: return
        if (resource.status == Status.SUCCESS) fetchSimilarProfiles(ProfileId(profileId), notifyUser, true)
    }

    /** Similar profiles are listed after the profile; none found tells the user only if asked. */
    fun fetchSimilarProfiles(profileId: ProfileId, notifyUser: Boolean, customPosition: Boolean) {
        loadSimilarProfileData(profileId, showLoading = notifyUser, clearOldData = !customPosition)
        val similar = profiles.getProfileFromCache(profileId.id)
        state.value = when {
            similar == null -> SimilarProfileNotAvailable(profileId, notifyUser)
            customPosition -> ShowSimilarProfileViewWithCustomPositionCard(profileId)
            else -> ShowSimilarProfileView(profileId)
        }
    }

    /** Loads the next page when the bound position nears the end of what is listed. */
    fun loadNextPageIfNeeded(position: Int) {
        val size = items.value?.size ?: 0
        if (position >= size - PAGE_PREFETCH) loadNextPage()
    }

    fun setReportedProfile(profileId: String?) {
        reportedProfile = profileId
    }

    /** Performs an action on the reported (or given) profile; "report" removes it from the list. */
    fun performAction(action: String, params: Map<String, String>, showLoading: Boolean, source: String) {
        val profileId = params["profileid"] ?: params["profile_id"] ?: reportedProfile ?: return
        if (showLoading) loading.value = true
        if (action == ACTIONS.REPORT.name.lowercase()) profiles.removeProfileById(profileId)
        if (showLoading) loading.value = false
    }

    /** One-shot states (its-a-match, similar profiles) are consumed once shown. */
    fun consumeState() {
        state.value = SuccessState(profiles.isProfileTypeRefined(profileType))
    }

    override fun setTabPosition(position: Int) {
        tabPosition = position
    }

    override fun trackEvent(category: String, action: String, label: String, extra: String) {}

    override fun setProfileList(profileList: List<DisplayItem>) {
        profileIds.value = profileList
    }

    override fun setLayerPropScreenVisible(isVisible: Boolean) {
        layerPropVisible = isVisible
    }

    override fun loadSimilarProfileData(profileId: ProfileId, showLoading: Boolean, clearOldData: Boolean) {
        if (showLoading) loading.value = true
        profiles.fetchProfileResource(profileId.id)
        if (showLoading) loading.value = false
    }

    override fun openProfile(params: String) {
        profiles.openProfilePage(params)
    }

    override fun showRefineSheet() {}

    override fun deleteOldProfile() {
        profiles.clearProfileTypeCache(profileType)
    }

    override fun removeRefine() {
        profiles.resetProfileType(profileType)
    }

    override fun observeSections(): LiveData<List<PremiumMatchItem>> = sections

    override fun refine() {
        loadNearMeMatches(lastLocation[0], lastLocation[1], lastLocation[2], lastLocation[3])
    }

    override fun loadMore() = loadNextPage()

    override fun loadNextPage() {
        // Scrolling past the New list's last page starts its redirect to My Matches.
        if (profileType == ProfileTypeConstants.recently_joined && lastPageLoaded) return redirect.onListingOverScrolled(viewModelScope)
        // The next page only: a near-me page carries the list's location; loadNearMeProfiles would load the first page again.
        if (profileType.isNearMe()) profiles.loadNearMeLocation(profileType, lastLocation[0], lastLocation[1], lastLocation[2])
        else profiles.loadProfileType(profileType)
    }

    override fun onViewReady() {}

    override fun switchProfileType(profileTypeConstants: ProfileTypeConstants, eventJourney: EventJourney) {
        init(profileTypeConstants, eventJourney)
    }

    override fun refreshList() {
        profiles.reloadProfileType(profileType)
    }

    override fun logScreenEvent(screenId: String, eventId: String, values: String) {}

    override fun onBoardingEventsConsumed() {
        onBoarding.value = null
    }

    override fun dismissOnBoarding() {
        onBoarding.value = null
    }

    override fun markOnBoardingPropShown() {
        onBoarding.value = null
    }

    override fun markOnBoardingWelcomeLayerShown() {
        onBoarding.value = null
    }

    private companion object {
        const val PAGE_PREFETCH = 5
        val REMOVING_ACTIONS = setOf(ACTIONS.CONNECT, ACTIONS.ACCEPT, ACTIONS.DECLINE, ACTIONS.CANCEL, ACTIONS.BLOCK, ACTIONS.DELETE, ACTIONS.REPORT)
    }
}
