/*
 * Drives a profile detail page by merging its data streams into one MediatorLiveData of PageState
 * that the screen observes. Those streams are profile details, the section listing, contact
 * details, match checks and similar-profile results. User actions become further page states,
 * contact fetches or tracking events. init sets profileId before it first reads the page state
 * stream, which builds the lazy sources that read profileId, while tracking reads eventJourney. A
 * loading accept posts a profile id whose switchMap runs the match check, and a loading connect
 * can start a similar-profile fetch whose result returns through the mediator.
 */
package profile.detail

import javax.inject.Inject
import nudge.NudgeOnBoardingLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import profiledetail.ProfileDetailState
import profiledetail.toDetailState
import androidx.lifecycle.viewModelScope
import app.carousel.views.ProfileExperimentGate
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.app_rating.AppRatingEvent
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.isRvGated
import rating.AppRatingLauncher
import kotlinx.coroutines.launch
import kh0.ExperimentTracker
import similar.SimilarProfileUsecase as SimilarProfileUseCase
import similar.SimilarProfileRequest as SimilarProfileParams
import similar.SimilarProfileState
import similarcache.SimilarProfileDictionary
import similarcache.toEntry
import photo.ProfilePhotoStatusChange
import itsamatch.ItsAMatchUseCase
import itsamatch.ItsAMatchResult
import journey.EventJourney
import callbacks.ProfileActionCallbacks
import callbacks.ProfileStateCallback
import java.util.Locale

/**
 * Implements the page's action, callback and state interfaces, so the screen and its cards call
 * into one object; handlers write with postValue, so their values land on the main thread later.
 */
class ProfileDetailViewModel @Inject constructor(private val logic: ProfileDetailLogic,
                             private val itsAMatchUseCase: ItsAMatchUseCase,
                             private val tracker: ExperimentTracker,
                             private val appRatingLauncher: AppRatingLauncher,
                             private val similarProfileCase: ProfileExperimentGate,
                             private val similarProfileUsecase: SimilarProfileUseCase,
                             private val similarProfileDictionary: SimilarProfileDictionary,
                             private val onProfilePhotoStatusChange: ProfilePhotoStatusChange,
                             private val nudgeOnBoardingLauncher: NudgeOnBoardingLauncher
) : ViewModel(), ProfileActions, ProfileActionCallbacks, ProfileStateCallback {


    /**
     * Passed to logic on every refreshProfile; the init block sets it to PROFILE_PAGE, and it is
     * public so callers can change it before a refresh.
     */
    lateinit var decorator: DECORATOR
    /**
     * Set by init; the lazy sources read it once when built, so later calls to init don't change
     * the id they fetch.
     */
    private lateinit var profileId: String
    /**
     * Holds the last profile that arrived with SUCCESS and data; canContact guards it with
     * isInitialized, while viewContact and viewHoroscope read it directly and so expect details to
     * have loaded.
     */
    private lateinit var profile : Profile
    private lateinit var eventJourney: EventJourney

    init {
        decorator = DECORATOR.PROFILE_PAGE
    }

    /**
     * Built on first access, which also builds each lazy source it adds; the mediator observes
     * those sources only while it has an active observer.
     */
    private val pageStateLiveData by lazy {
        MediatorLiveData<PageState>().apply {
            // Aliases the mediator so the handlers below post to it rather than to the ViewModel.
            val status = this

            addSource(profileDetailsSource) { c ->
                handleProfileStatus(status, c)
            }

            addSource(contactDetailsLiveData) { c ->
                handleContactDetails(status, c)
            }

            addSource(itsAMatchLiveData) { c ->
                handleItsAMatch(status, c)
            }

            // The section listing never sets page state; its filtered results go to
            // profileUpdateOutput instead.
            addSource(profileSectionListing) {
                postProfileResource(it)
            }
            addSource(profileActionLiveData){
                postActionState(status,it)
            }
        }
    }
    /**
     * Forwards SUCCESS and LOADING results that carry a profile for which isRvGated is false,
     * keeping their status; errors and results without data are dropped. E.g. SUCCESS with flags
     * that isRvGated accepts posts nothing, so getProfileUpdate keeps its earlier value.
     */
    private fun postProfileResource(r:Resource<Profile>?){
        r?.let {
            when(it.status){
                Status.SUCCESS ->{
                    val profile = it.data ?: return
                    if(isRvGated(profile.profileFlags)) return
                    profileUpdateOutput.postValue(Resource.success(profile))
                }
                Status.LOADING -> {
                    val profile = it.data ?: return
                    if(isRvGated(profile.profileFlags)) return
                    profileUpdateOutput.postValue(Resource.loading(profile))
                }
                else -> {}
            }
        }
    }

    /**
     * Inline requests become Loaded and the rest become Error carrying afterConnect, both keyed by
     * the same profile id.
     */
    private fun postActionState(status:MediatorLiveData<PageState>,action: SimilarProfileState){
           if(action.isInline){
               status.postValue(PageState.Loaded(action.profileId))
           }else{
               status.postValue(PageState.Error(action.profileId,action.afterConnect))
           }
    }

    /**
     * Every non-null resource goes to profileUpdateLiveData unchanged, but only SUCCESS with data
     * updates the cached profile and page state. The first matching check wins: deactivated,
     * suspended (both case-insensitive) or hidden accounts give Hidden, then isRvGated gives
     * RvGated, then PROFILE_BLOCKED gives Blocked, then blockedStatuses give Action, else
     * Available. E.g. account "Suspend" with contact status "profile_declined" yields Hidden, not
     * Action.
     */
    private fun handleProfileStatus(status:MediatorLiveData<PageState>,c:Resource<Profile>?){
            c?.let {
                profileUpdateLiveData.postValue(it)
                val profile = if (it.status == Status.SUCCESS) c.data else null
                profile?.let {
                    this.profile = it
                           if(this.profile.account.status.equals("deactivate",true)){
                               status.postValue(PageState.Hidden)
                           }else if(this.profile.account.status.equals("suspend",true)){
                               status.postValue(PageState.Hidden)
                           }else if(this.profile.account.hidden){
                               status.postValue(PageState.Hidden)
                           }else if(isRvGated(this.profile.profileFlags)){
                               status.postValue(PageState.RvGated)
                           }
                           else if(this.profile.relationshipActions.contactStatus.uppercase(Locale.ROOT) == RelationshipStatus.PROFILE_BLOCKED.name){
                               status.postValue(PageState.Blocked)
                           }
                           else if(blockedStatuses().contains(this.profile.relationshipActions.contactStatus.uppercase(Locale.ROOT))) {
                               status.postValue(PageState.Action(this.profile.relationshipActions.contactStatus.uppercase(Locale.ROOT)))
                           }else {
                               status.postValue(PageState.Available)
                           }

                }
            }
    }

    /**
     * SUCCESS without data, and ERROR or UNSUCCESSFUL without an errorModel, post nothing, leaving
     * the previous page state in place.
     */
    private fun handleContactDetails(status:MediatorLiveData<PageState>,c:Resource<ContactDetails>?){
            c?.let {
                when(it.status){
                    Status.SUCCESS->{
                        val contact = it.data ?: return
                        status.postValue(PageState.ContactLoaded(contact))
                    }

                    Status.LOADING ->{
                        status.postValue(PageState.ContactLoading)
                    }

                    Status.ERROR ->{
                        val error = it.errorModel ?: return
                        status.postValue(PageState.ContactError(error))
                    }

                    Status.UNSUCCESSFUL ->{
                        val error = it.errorModel ?: return
                        status.postValue(PageState.ContactError(error))
                    }

                    else -> {}
                }
            }
    }

    private fun handleItsAMatch(status:MediatorLiveData<PageState>,c:ItsAMatchResult?){
          when(c){
              is ItsAMatchResult.Matched->{
                  // Set at once (this runs on the main thread): a posted value would be replaced by
                  // the profile's own update, which the match check's fetch brings in the same turn.
                  status.value = PageState.ItsAMatch(c.data)
              }

              else ->{}
          }
    }

    /**
     * Carries similar-profile results from loadSimilarProfiles into the mediator.
     */
    private val profileActionLiveData: MutableLiveData<SimilarProfileState> = MutableLiveData()

    /**
     * Fed only by handleProfileStatus, so it updates only while the page state stream is observed.
     */
    private val profileUpdateLiveData by lazy { MutableLiveData<Resource<Profile>>() }

    /**
     * Holds section-listing profiles that passed postProfileResource's filter.
     */
    private val profileUpdateOutput by lazy { MutableLiveData<Resource<Profile>>() }

    /**
     * Created once with the profileId set by init.
     */
    private val profileDetailsSource by lazy {
        logic.getProfileDetails(profileId)
    }
    private val profileSectionListing by lazy {
        logic.getProfileDetailsForSectionListing(profileId)
    }

    /**
     * Each value posted here by viewContactConfirm reruns getContactDetails through the switchMap
     * below; no contact request is made before the first post.
     */
    private val contactToggleLiveData by lazy { MutableLiveData<Boolean>() }

    private val contactDetailsLiveData: LiveData<Resource<ContactDetails>> by lazy {
        contactToggleLiveData.switchMap {
            logic.getContactDetails(profileId)
        }
    }

    /**
     * The page states as what the detail page does next; states it doesn't act on, and a cleared
     * state, come as null. Observing it starts the page state stream.
     */
    fun stateData(): LiveData<ProfileDetailState?> = getPageStateStream().map { state -> state?.let(::toDetailState) }

    private val windowFocus by lazy { MutableLiveData<Boolean>() }

    /** Whether the profile screen's window has focus; the screen posts it, its cards read it. */
    fun windowFocusLiveData(): MutableLiveData<Boolean> = windowFocus

    /**
     * Posting an id here starts a match check for it; onProfileActionDone posts the id when an
     * accept is loading.
     */
    val profileIdLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * switchMap drops the previous check's stream when a new id arrives, so only the latest id's
     * result reaches handleItsAMatch.
     */
    val itsAMatchLiveData: LiveData<ItsAMatchResult> by lazy {
        profileIdLiveData.switchMap {
            itsAMatchUseCase.execute(it)
        }
    }

    /**
     * Contact statuses that give PageState.Action; PROFILE_BLOCKED is kept apart so it can give
     * Blocked. Each call builds a new array.
     */
    private fun blockedStatuses() = arrayOf(RelationshipStatus.PROFILE_DECLINED.name,
            RelationshipStatus.PROFILE_HIDDEN.name,
            RelationshipStatus.MEMBER_BLOCKED.name,
            RelationshipStatus.PROFILE_CANCELLED.name)


    /**
     * Merges the event and profile id with the journey's tracking map; on a shared key the
     * journey's value wins, since Map plus keeps the right side's entry.
     */
    private fun trackEvent(event:TrackableEvent){
        val eventData = mapOf<String,Any>(
           "event_type" to event,
           "profile_id" to profileId
        )

        tracker.track(eventData + eventJourney.toTrackingMap())
    }
    /**
     * Like trackEvent but takes a free-form event name from the page, its cards or handleAction.
     */
    private fun trackProfileEvent(s:String){
        val eventData = mapOf<String,Any>(
            "profile_id" to profileId,
            "event_type" to s
        )
        tracker.track(eventData + eventJourney.toTrackingMap())
    }

    // True once a profile is loaded and it is blocked, gated, hidden, suspended or deactivated.
    val canContact: Boolean
        get() {
            if (!::profile.isInitialized) return false
            // The list is blockedStatuses plus PROFILE_BLOCKED, so it covers both the Blocked and
            // Action outcomes of handleProfileStatus; the remaining checks mirror its RvGated and
            // Hidden branches.
            return (blockedStatuses() +
                    arrayOf(RelationshipStatus.PROFILE_BLOCKED.name)).contains(this.profile.relationshipActions.contactStatus.uppercase(Locale.ROOT))
                    .or(isRvGated(profile.profileFlags))
                    .or(profile.account.hidden)
                    .or(profile.account.status.equals("suspend", true))
                    .or(profile.account.status.equals("deactivate", true))
        }

    override fun onEventTracked(eventType: String) {
        trackProfileEvent(eventType)
    }

    override fun onActionClicked(actionType: String) {
        // Clicks from the page carry no action data, aren't from a CTA and have empty view text.
        handleAction(actionType, null, false, "")
    }

    override fun getProfileLive(): LiveData<Resource<Profile>> = profileUpdateLiveData

    override fun getProfileUpdate(): LiveData<Resource<Profile>> = profileUpdateOutput

    override fun getPageStateStream(): MediatorLiveData<PageState> = pageStateLiveData

    override fun onStateChanged(state: Resource<*>) {
        // Changes from this callback count as not from an action, so a loading connect here can
        // start the similar-profile fetch.
        onProfileActionDone(state,false)
    }

    override fun handleAction(
        actionType: String,
        actionData: Map<String, String>?,
        fromCTA: Boolean,
        viewText: String
    ) {
            // Unknown action names do nothing; each known one posts a page state, starts the
            // contact fetch, tracks an event, or combines these.
            when(actionType){
                "phoneAndPhotoRequest" ->{
                   pageStateLiveData.postValue(PageState.PhoneAndPhoto)
                }
                "viewContact" ->{
                    pageStateLiveData.postValue(PageState.ViewContact(profile.basic.displayName))
                }
                "viewContactConfirm" ->{
                    contactToggleLiveData.postValue(true)
                }
                "upgrade" ->{
                    pageStateLiveData.postValue(PageState.Upgrade(actionData,fromCTA,viewText))
                }
                "ppReached" ->{
                    trackProfileEvent("profile_view_to_bottom")
                }
                "section_about_expanded" ->{
                    trackProfileEvent("profile_about_me")
                }
                "photoRequest"->{
                    // Passes the journey's event reference and location on to the photo request
                    // state.
                    val map2 = mapOf<String,Any>(
                        "evt_ref" to eventJourney.eventRef(),
                        "evt_loc" to eventJourney.eventLoc()
                    )

                    pageStateLiveData.postValue(PageState.PhotoRequest(map2))
                    trackEvent(TrackableEvent.profile_view_photos_upload_by_request)
                }
                "phoneRequest" ->{
                     val map2 = mapOf<String,Any>(
                         "number_verification_reg_type" to 1002
                     )
                    pageStateLiveData.postValue(PageState.PhoneRequest(map2))
                    trackEvent(TrackableEvent.profile_view_phone_upload_by_request)
                }
                "viewHoroscope" ->{
                    // A profile without horoscope data ends the call here, with nothing posted or
                    // tracked.
                    val horoscopeData = profile.horoscope ?: return
                    pageStateLiveData.postValue(PageState.Horoscope(horoscopeData,profile.basic.displayName))
                    trackProfileEvent("horoscope_view")
                }
                "addHoroscope" ->{
                   val launchData = mapOf<String,Any>(
                     "FROM_PROFILE" to true
                   )
                    trackProfileEvent("horoscope_view")
                    pageStateLiveData.postValue(PageState.AddHoroscope(launchData))
                    trackEvent(TrackableEvent.profile_view_add_astro_details)
                }
                "addFamily" ->{
                     val launchData = mapOf<String,Any>(
                         "FROM_PROFILE" to true
                     )
                    pageStateLiveData.postValue(PageState.AddFamily(launchData))
                    trackEvent(TrackableEvent.profile_view_add_family_details)
                }
            }
    }

    /**
     * Sets the id and journey before touching pageStateLiveData, whose first read builds sources
     * that need the id; photo status changes then trigger refreshProfile.
     */
    override fun init(profileId:String,journey: EventJourney){
        this.profileId = profileId
        this.eventJourney = journey
        onProfilePhotoStatusChange.observe(pageStateLiveData) {
            refreshProfile()
        }
    }

    override fun refreshProfile(){
        // Reloads the profile set in init with the current decorator.
        logic.refreshProfile(profileId,decorator)
    }

    override fun clearPageState(){
        // Posting null clears the state; stateData maps it to null as well.
        pageStateLiveData.postValue(null)
    }

    /**
     * Reacts in three independent steps. A loading ACCEPT starts the match check for the returned
     * id. With the gate on and fromAction false, a loading CONNECT fetches similar profiles with
     * afterConnect true. A successful CONNECT or ACCEPT notifies the app rating launcher, and
     * CONNECT also notifies the nudge launcher. Acting on LOADING lets the match check and fetch
     * start before the request finishes.
     */
    override fun onProfileActionDone(state: Resource<*>, fromAction: Boolean) {
        if(state.status == Status.LOADING && state.data is ActionResponse && (state.data as ActionResponse).actions == ACTIONS.ACCEPT){
            val newProfileId =  (state.data as ActionResponse).profileId
            profileIdLiveData.postValue(newProfileId)
        }
        if(similarProfileCase.isEnabled() && !fromAction){
          if(state.status == Status.LOADING && state.data is ActionResponse && (state.data as ActionResponse).actions == ACTIONS.CONNECT) viewModelScope.launch {
              val profileIdValue =  (state.data as ActionResponse).profileId
              loadSimilarProfiles(ProfileId(profileIdValue), afterConnect = true)
          }
        }
        if(state.status == Status.SUCCESS && state.data is ActionResponse) {
            when(((state.data as ActionResponse).actions)){
                ACTIONS.CONNECT ->{
                    appRatingLauncher.onEvent(AppRatingEvent.Connect)
                    nudgeOnBoardingLauncher.onConnect()
                }
                ACTIONS.ACCEPT -> appRatingLauncher.onEvent(AppRatingEvent.Accept)
                else -> {}
            }
        }

    }

    /**
     * Does nothing while the gate is off. A non-null result is cached by profile id before any
     * state is posted; totalCount above zero posts a SimilarProfileState, while zero or a null
     * result posts NoSimilar. E.g. totalCount 0 still caches its entry, then the page sees
     * NoSimilar.
     */
    override fun loadSimilarProfiles(profileId: ProfileId, isInline: Boolean, afterConnect: Boolean) {
        if (similarProfileCase.isEnabled()) {
            viewModelScope.launch {
                val similarProfiles = similarProfileUsecase.getSimilarProfiles(SimilarProfileParams(profileId))
                similarProfiles?.let {
                    similarProfileDictionary.put(profileId, similarProfiles.toEntry())
                    if (similarProfiles.totalCount > 0) {
                        profileActionLiveData.postValue(SimilarProfileState(profileId, isInline, afterConnect))
                    } else {
                        pageStateLiveData.postValue(PageState.NoSimilar(profileId,isInline))
                    }
                } ?: kotlin.run {
                    pageStateLiveData.postValue(PageState.NoSimilar(profileId,isInline))
                }
            }
        }
    }

}
