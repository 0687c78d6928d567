/*
 * Runs a swipe stack of profiles. UI actions enter through handleAction, which starts a coroutine
 * for each action and routes it to a handler. Positive swipes are predicted, animated and
 * registered with the undo use case. When an undo event later confirms a positive swipe, a
 * relationship view model is created to carry it out, and its state is fed back into
 * onRelationshipActionResponse. Pager listing results become show-stack, empty-state or error
 * effects. Start must run first, because it sets eventJourney, which tracking and relationship
 * calls read. stackDemoJob holds the single relationship collector that is active at any moment.
 */
package beltevan

import androidx.lifecycle.asFlow
import app.matches.swipe.*
import androidx.lifecycle.viewModelScope
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.ViewContactSOA
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions.ExternallyPerformedAction.ActionType
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Intention
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Prediction
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import base.BaseViewModel
import recent.RecentProfileStore
import switcher.SwipeStackPolicy
import app.carousel.views.ProfileExperimentGate
import journey.EventJourney
import repo.profile.PageRepository
import paging.ProfilePager
import predictor.PredictionInput
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import similar.SimilarProfileRequest
import similar.SimilarProfileUsecase
import similarcache.SimilarProfileDictionary
import similarcache.convertToSimilarProfiles
import tooltip.SwitchToListTooltipUseCase
import tracking.ExperimentTracker
import undo.PendingActionData
import undo.PendingActionUseCase
import undo.UndoEvent
import app.matches.onboarding.ValuePropPreferences
import viewtracking.StackEvent
import viewtracking.ViewTrackingUseCase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Open, with protected helpers, so subclasses can reuse the swipe, undo and tracking steps. The
 * constructor parameters are copied into same-named fields below.
 */
open class BelteVanContainerViewModel(
    pageRepo: PageRepository,
    pager: ProfilePager,
    undoUsecase: PendingActionUseCase,
    connectRepo: RecentProfileStore,
    swipe_predictor: SwipePredictor,
    profileDetailRepo: ProfileDetailRepository,
    relationshipViewModelProvider: RelationshipViewModelProvider,
    profileOptionUsecase: IProfileOption.UseCase,
    trackerManager: ExperimentTracker,
    viewTracking: ViewTrackingUseCase,
    demoUsecaes: SwipeStackPolicy,
    switchToListTooltipUseCase: SwitchToListTooltipUseCase,
    similarProfileUsecase: SimilarProfileUsecase,
    similarProfileCase: ProfileExperimentGate,
    similarProfileDictionary: SimilarProfileDictionary,
    iValuePropUseCase: ValuePropPreferences
) : BaseViewModel<ViewEffect, ViewEvent>() {

    /**
     * Stays null until Start or setProfileTypeConstants sets it. While null,
     * postRefineIndicatorState emits nothing and onCleared skips removing the refine.
     */
    private var profileTypeConstants: ProfileTypeConstants? = null

    protected val pageRepo: PageRepository = pageRepo
    private val undoUsecase: PendingActionUseCase = undoUsecase
    private val connectRepo: RecentProfileStore = connectRepo
    private val swipePredictor: SwipePredictor = swipe_predictor
    private val profileDetailRepo: ProfileDetailRepository = profileDetailRepo
    private val profileOptionUsecase: IProfileOption.UseCase = profileOptionUsecase
    private val viewTracking: ViewTrackingUseCase = viewTracking

    protected val pager: ProfilePager = pager
    private val tag = "BelteVanContainerVi"
    private val relationshipViewModelProvider: RelationshipViewModelProvider =
        relationshipViewModelProvider
    private val demoUsecase: SwipeStackPolicy = demoUsecaes
    private val switchToListTooltipUseCase: SwitchToListTooltipUseCase = switchToListTooltipUseCase
    private val similarProfileUsecase: SimilarProfileUsecase = similarProfileUsecase
    private val similarProfileCase: ProfileExperimentGate = similarProfileCase
    private val similarProfileDictionary: SimilarProfileDictionary = similarProfileDictionary
    protected val iValuePropUseCase: ValuePropPreferences = iValuePropUseCase
    private var eventJourneyCallback: (() -> EventJourney)? = null
    private val trackerManager: ExperimentTracker = trackerManager

    /**
     * Holds at most one pending scroll-tracking timer; each new scroll cancels the one before it.
     */
    private var scrollTrackingJob: Job? = null

    /**
     * While true, the onboarding and value-prop effects are withheld, but the checks that lead to
     * them still run.
     */
    private var layerPropScreenVisible: Boolean = false

    /**
     * Profile type and journey are stored before pager.init and before the subscriptions start,
     * because the later steps read them. LiveData.asFlow emits the current toggle value when
     * collection starts, so the refine indicator is posted once at start and again on each toggle
     * change.
     */
    protected suspend fun onStart(action: IBelteVanContainerAction.Actions.Start) {
        setProfileTypeConstants(action.profileTypeConstants)
        setEventJourney(action.eventJourney)
        demoUsecase.loadConfig()
        pager.init(action.profileTypeConstants)

        effectFlow().emit(ReloadEvent)

        subscribeForUndoEvents()
        subscribeForListing()
        pager.mostPreferredToggleState.asFlow()
            .onEach { postRefineIndicatorState() }
            .launchIn(viewModelScope)
    }

    /**
     * Emits either the show or the hide tooltip effect, depending on whether pageRepo supports
     * refine for the current type.
     */
    private suspend fun postRefineIndicatorState() {
        getProfileTypeConstants()?.let {
            if (pageRepo.isRefineSupported(it))
                effectFlow().emit(ShowRefineTooltipEffect)
            else
                effectFlow().emit(HideRefineTooltipEffect)
        }
    }

    /**
     * Wraps the profile and intention into one input and unwraps the predictor's result with
     * get().
     */
    private fun predictSwipeOutcome(profile: Profile, intention: Intention): Prediction {
        return swipePredictor.predict(PredictionInput(profile, intention)).get()
    }

    /**
     * The profile is recorded in the recent store before the undo is registered, so a later
     * Negative undo event has an entry to remove.
     */
    protected suspend fun registerPositiveActionForUndo(profileId: ProfileId) {
        connectRepo.addProfile(profileId)
        undoUsecase.register(PendingActionData(profileId, PendingAction.Positive))
    }

    /**
     * Each action gets its own coroutine in viewModelScope, so actions can interleave at
     * suspension points. Actions not listed, such as LimitReached, do nothing here unless a
     * subclass overrides this method.
     */
    open fun handleAction(action: IBelteVanContainerAction.Actions) {
        viewModelScope.launch {
            when (action) {
                is IBelteVanContainerAction.Actions.Start -> onStart(action)
                is IBelteVanContainerAction.Actions.PositiveSwipe -> handlePositiveSwipe(action)
                is IBelteVanContainerAction.Actions.NegativeSwipe -> handleNegativeSwipe(action)
                is IBelteVanContainerAction.Actions.ExternallyPerformedAction -> handleExternallyPerformedEvents(action)
                is IBelteVanContainerAction.Actions.OpenProfile -> trackProfileOpen(action)
                else -> Unit
            }
        }
    }

    /**
     * The demo event is emitted only when the stack policy says the demo is due.
     */
    private fun showStackDemo() {
        viewModelScope.launch {
            if (demoUsecase.shouldShowStack()) {
                eventFlow().emit(ShowStackDemoEvent)
            }
        }
    }

    /**
     * Each call adds another collector. Every Resource the pager publishes, including loading
     * ones, passes through handleListingResource.
     */
    private fun subscribeForListing() {
        getProfileIdsFlow()
            .onEach { handleListingResource(it) }
            .launchIn(viewModelScope)
    }

    /**
     * A Positive event means the undo window closed with the swipe still standing; a reload is
     * requested only if that event was not already shown. A Negative event means the swipe was
     * undone: it reverses the recent-store entry, rolls the card back, and shows the stack again.
     */
    private fun subscribeForUndoEvents() {
        undoUsecase.events()
            .onEach {
                when (it) {
                    is UndoEvent.Positive -> {
                        if (!it.isShown())
                            effectFlow().emit(ReloadEvent)
                        // a positive action that was not undone gets applied now
                        if (it.value.action == PendingAction.Positive) {
                            applyPositiveActionChanges(it.value.profileId)
                        }
                    }

                    is UndoEvent.Negative -> {
                        connectRepo.removeProfile(it.value.profileId)
                        eventFlow().emit(RollBackEvent(it.value))
                        effectFlow().emit(ReloadEvent)
                        effectFlow().emit(ShowStackEffect)
                    }

                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sends two records for one open: one to the experiment tracker and one stack event, whose
     * kind depends on whether the profile opened in a bottom sheet.
     */
    protected fun trackProfileOpen(action: IBelteVanContainerAction.Actions.OpenProfile) {

        sendTrackingEvent(action.profile.id, TrackableEvent.profile_view_from_list.toString())

        trackStackEvent(if (action.isBottomSheet) { Events.profile_open_bottomsheet } else { Events.profile_open_stack }, action.profile.id)
    }

    /**
     * Acts as a dwell timer. If the user moves to another profile within 1 s, nothing is sent.
     * Leaving between 1 s and 5 s sends only scroll_past. Staying 5 s or longer sends both
     * scroll_past and scroll_view.
     */
    protected fun trackScrollAndPassedEvent(profileId: ProfileId) {
        scrollTrackingJob?.let {
            if(it.isActive) it.cancel()
        }

        scrollTrackingJob = viewModelScope.launch {
            delay(1000)

            sendTrackingEvent(profileId.id, "scroll_past")
            delay(4000)

            sendTrackingEvent(profileId.id, "scroll_view")
        }
    }
    /**
     * Keys are written in order: profile_id, then the journey params, which can overwrite
     * profile_id, then event_type last, so the given type always wins. This requires eventJourney
     * to be set.
     */
    protected fun sendTrackingEvent(profileId: String, eventType: String) {
        val hashMap : HashMap<String, String> = hashMapOf()

        hashMap["profile_id"] = profileId
        hashMap.putAll(eventJourney.getParams())
        hashMap["event_type"] = eventType

        trackerManager.track(hashMap)
    }
    /**
     * profileId may be omitted for stack events not tied to one profile.
     */
    protected fun trackStackEvent(event: Events, profileId: String = "") {
        viewTracking.track(
            StackEvent(
                event, profileId
            )
        )
    }

    /**
     * The refine indicator is refreshed on every resource, before the status is examined.
     */
    private suspend fun handleListingResource(resource: Resource<PaginatedList<String>>) {
        postRefineIndicatorState()

        when (resource.status) {
            // A null list and an empty list both lead to the empty state.
            Status.SUCCESS -> {
                if (resource.data?.data.isNullOrEmpty()
                        .not()
                ) effectFlow().emit(ShowStackEffect) else effectFlow().emit(ShowEmptyStateEvent)
            }

            Status.ERROR -> {
                effectFlow().emit(ShowEmptyStateEvent)

                // An error message event is emitted only when the error has no shortcode; with a
                // shortcode, only the empty state shows.
                resource.errorModel?.let { error ->
                    if(error.message_shortcode == null) {
                        eventFlow().emit(ErrorEvent("", error.message))
                    }
                }
            }
            // Here the stack is left as it is, and only the message is surfaced.
            Status.UNSUCCESSFUL -> eventFlow().emit(ErrorEvent("", resource.message))
            else -> Unit
        }
    }

    /**
     * Receives every state of the relationship view model currently being collected.
     */
    protected suspend fun onRelationshipActionResponse(response: Resource<ActionResponse>) {
        when (response.status) {
            Status.ERROR,
            Status.UNSUCCESSFUL -> {
                response.errorModel?.let { error ->
                    val exceeded = isConnectLimitExceeded(error)
                    // Example: a shortcode equal to the lowercased
                    // REQUEST_CONNECT_LIMIT_EXCEEDED_FREE name gives the title "Limits Reached".
                    // Otherwise the error header is used, or a blank title when the header is null
                    // or empty.
                    val title = when {
                        exceeded -> "Limits Reached"
                        error.header.isNullOrEmpty() -> ""
                        else -> error.header.toString()
                    }
                    eventFlow().emit(ErrorEvent(title, error.message))

                    if (exceeded) {
                        // Re-enters handleAction. In this class that action falls through to the
                        // else branch and does nothing.
                        handleAction(IBelteVanContainerAction.Actions.LimitReached)
                    }
                }
            }

            Status.LOADING -> {

                if (similarProfileCase.isCarouselEnabled.not()) {
                    // Returns from the whole method, not just from this branch.
                    return
                }

                response.data?.let { data ->
                    if (data.actions == ACTIONS.CONNECT) {
                        // loadSimilarProfileData checks the carousel flag again and launches its
                        // own coroutine, so this call does not wait for the load.
                        viewModelScope.launch {
                            loadSimilarProfileData(ProfileId(data.profileId))
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Cancelling first keeps a single relationship collector. If the profile cannot be fetched,
     * nothing is applied.
     */
    private suspend fun applyPositiveActionChanges(profileId: ProfileId) {
        stackDemoJob?.cancel()
        fetchProfile(profileId)?.let {
            relationshipViewModelProvider.newInstance()
                .apply {
                    setFlag(true)
                    // The scope is qualified so the collector lives in this view model's scope,
                    // not in any scope the apply receiver exposes.
                    stackDemoJob = state.asFlow()
                        .onEach { response -> onRelationshipActionResponse(response) }
                        .launchIn(this@BelteVanContainerViewModel.viewModelScope)
                    setProfileId(
                        it.id, MetaKey(eventJourney)
                    )
                    // When the relationship instance invokes its callback, collection of its state
                    // stops.
                    setCallback {
                        stackDemoJob?.cancel()
                    }
                }
        }
    }

    /**
     * The tooltip is emitted only if the use case reports it as shown after show() was called, and
     * only when the switcher is enabled.
     */
    private suspend fun showRefineTooltipIfNeeded() {
        if (!demoUsecase.isSwitcherDisabled()) {
            switchToListTooltipUseCase.show()

            if (switchToListTooltipUseCase.isShown()) {
                eventFlow().emit(ShowSwitchToListTooltipEvent)
            }
        }
    }

    /**
     * Guards the pager, which is called only after its profile type is initialized.
     */
    protected fun deleteOldProfile() {
        when (pager.isProfileTypeInitialized()) {
            true -> {
                pager.deleteOldProfile()
            }

            false -> Unit
        }
    }

    override fun onCleared() {
        // The refine is removed only when a profile type was ever set.
        profileTypeConstants?.let {
            pager.removeRefine()
        }
        // A swipe still in its undo window stands when the stack closes, as at the next swipe: the
        // stack's collector went with its scope, so the swipe is acted on here.
        val pending = undoUsecase.peek()
        // MainScope is used because viewModelScope is cancelled in onCleared. UNDISPATCHED starts
        // the clear immediately, while onCleared is still running.
        MainScope().launch(start = CoroutineStart.UNDISPATCHED) {
            undoUsecase.clear()
            if (pending?.action == PendingAction.Positive) applyPositiveActionChanges(pending.profileId)
        }
        super.onCleared()
    }

    protected suspend fun clearUndoState() {
        undoUsecase.clear()
    }

    /**
     * A null result makes both swipe handlers return without any effect.
     */
    protected suspend fun fetchProfile(profileId: ProfileId): Profile? {
        return profileDetailRepo.getProfile(profileId.id)
    }

    protected suspend fun loadProfileDetail(profileId: ProfileId): Profile? {
        return profileDetailRepo.detail(profileId.id)
    }

    protected fun setLayerPropScreenVisible(visible: Boolean) {
        this.layerPropScreenVisible = visible
    }

    /**
     * Onboarding chain: once the value prop has been shown, the onboarding effect follows;
     * otherwise the value-prop step runs. Each step launches its own coroutine.
     */
    protected fun showOnBoardingFlow() {
        viewModelScope.launch {
            if(iValuePropUseCase.isShown()) {
                if(!layerPropScreenVisible) {
                    eventFlow().emit(ShowOnBoardingEffect)
                }
            } else {
                showOnBoardingValuePropIfAvailable()
            }
        }
    }
    protected fun showOnBoardingValuePropIfAvailable() {
        viewModelScope.launch {
            // When no profile type is set, the matches type is checked. If it was not shown, the
            // chain falls back to the stack demo.
            if(iValuePropUseCase.wasShownFor(getProfileTypeConstants() ?: ProfileTypeConstants.matches)) {
                if(!layerPropScreenVisible) {
                    eventFlow().emit(OnBoardingValuePropEffect)
                }
            } else {
                showStackDemo()
            }
        }
    }
    
    /**
     * Events are handled only when the header is a ProfileId equal to event.profileId; anything
     * else is ignored without a reload.
     */
    protected suspend fun handleExternallyPerformedEvents(event: IBelteVanContainerAction.Actions.ExternallyPerformedAction) {
        val header = event.header ?: return
        if (header !is ProfileId || header != event.profileId) return

        effectFlow().emit(ReloadEvent)

        // Only Connect reaches the recent-store update below. Blocked and Ignored each emit the
        // blocked event and stop, and other types stop after the reload.
        when(event.actionType) {
            ActionType.Connect -> {
                eventFlow().emit(ActionSuccessEvent)
            }
            ActionType.Blocked -> {
                eventFlow().emit(ActionBlockedEvent)
                return
            }
            ActionType.Ignored -> {
                eventFlow().emit(ActionBlockedEvent)
                return
            }
            else -> return
        }

        connectRepo.addProfile(event.profileId)
    }

    /**
     * Negative swipes are not registered for undo. Only Decline triggers a relationship call, and
     * the remaining outcomes just clear any pending undo.
     */
    protected suspend fun handleNegativeSwipe(action: IBelteVanContainerAction.Actions.NegativeSwipe) {
        val profileId = action.profileId
        val profile = fetchProfile(profileId) ?: return
        val prediction = predictSwipeOutcome(profile, Intention.Negative)

        when (prediction) {
            Prediction.Ignore -> {
                clearUndoState()
            }
            Prediction.UnHide -> {
                // The pending data carries Negative, so the unhide prompt knows which swipe to
                // replay.
                eventFlow().emit(ShowUnHideEvent(PendingActionData(profileId, PendingAction.Negative), false))
                effectFlow().emit(ReloadEvent)
            }
            Prediction.Decline -> {

                stackDemoJob?.cancel()
                // Sets up the relationship call the same way applyPositiveActionChanges does,
                // reusing stackDemoJob so only one collector stays active.
                relationshipViewModelProvider.newInstance()
                    .apply {
                        setFlag(true)
                        stackDemoJob = state.asFlow()
                            .onEach { response -> onRelationshipActionResponse(response) }
                            .launchIn(this@BelteVanContainerViewModel.viewModelScope)
                        setProfileId(
                            profile.id,
                            MetaKey(eventJourney)
                        )
                        setCallback {
                            stackDemoJob?.cancel()
                        }
                    }
            }
            Prediction.Connect -> {
                clearUndoState()
            }
            Prediction.Reconnect -> {
                clearUndoState()
            }
            Prediction.Accept -> {
                clearUndoState()
            }
            Prediction.JustJoinUpgradeToConnect -> {
                clearUndoState()
            }
            else -> Unit
        }
    }

    /**
     * The server shortcode is compared against the lowercased enum name.
     */
    private fun isConnectLimitExceeded(error: Resource.Error): Boolean {
        return with(error) {
            message_shortcode == ViewContactSOA.Status.MessageShortCodes.REQUEST_CONNECT_LIMIT_EXCEEDED_FREE.name.lowercase()
        }
    }

    /**
     * A missing profile or a null prediction ends here silently. Connect, Reconnect and Accept
     * only animate and register the undo; the relationship call itself waits for the Positive undo
     * event.
     */
    protected suspend fun handlePositiveSwipe(action: IBelteVanContainerAction.Actions.PositiveSwipe) {
        val profileId = action.profileId
        val prediction = fetchProfile(profileId)?.let { predictSwipeOutcome(it, Intention.Positive) } ?: return

        when (prediction) {
            Prediction.Ignore -> {
                // Ignore snaps the card back and drops any pending undo.
                eventFlow().emit(SwipeBackEvent)
                clearUndoState()
            }
            Prediction.Connect -> {
                effectFlow().emit(ActionAnimationEffect(ActionAnimation.Connect))
                registerPositiveActionForUndo(profileId)
            }
            Prediction.Reconnect -> {
                effectFlow().emit(ActionAnimationEffect(ActionAnimation.Connect))
                registerPositiveActionForUndo(profileId)
            }
            Prediction.Accept -> {
                effectFlow().emit(ActionAnimationEffect(ActionAnimation.Accept))
                registerPositiveActionForUndo(profileId)
            }
            Prediction.UnHide -> {
                eventFlow().emit(ShowUnHideEvent(PendingActionData(profileId, PendingAction.Positive), false))
                effectFlow().emit(ReloadEvent)
            }

            Prediction.JustJoinUpgradeToConnect -> {
                onJustJoinPositiveSwipeForFree(profileId)
            }
            else -> Unit
        }
    }

    /**
     * The attempt is tracked before the ids are fetched, so it is counted even when no id comes
     * back.
     */
    private suspend fun onJustJoinPositiveSwipeForFree(profileId: ProfileId) {
        sendTrackingEvent(profileId.id, "new_match_connect_attempt")
        val ids = profileDetailRepo.fetchIds(listOf(profileId.id))
        if(ids.isEmpty()) {
            return
        }
        // Only the first returned id is passed to the upgrade prompt. The swipe is then rolled
        // back and the stack reloaded, so the card returns.
        val first = ids.first()
        eventFlow().emit(ShowJustJoinUpgradeToConnect(profileId, first))
        eventFlow().emit(RollBackEvent(PendingActionData(profileId, PendingAction.Positive), false))
        effectFlow().emit(ReloadEvent)
    }

    /**
     * A null load result leaves the dictionary unchanged. Otherwise the converted list is stored
     * under the swiped profile's id.
     */
    private fun loadSimilarProfileData(profileId: ProfileId) {
        if (similarProfileCase.isCarouselEnabled) {
            viewModelScope.launch {
                similarProfileUsecase.load(SimilarProfileRequest(profileId))
                    ?.let {
                        similarProfileDictionary.put(profileId, convertToSimilarProfiles(it))
                    }
            }
        }
    }

    fun setEventJourneyCallback(callback: (() -> EventJourney)?) {
        eventJourneyCallback = callback
    }

    fun setProfileTypeConstants(profileTypeConstants: ProfileTypeConstants?) {
        this.profileTypeConstants = profileTypeConstants
    }

    fun getRelationshipRepo(): RecentProfileStore {
        return connectRepo
    }

    fun getProfileIdsFlow(): Flow<Resource<PaginatedList<String>>> {
        return pager.getProfileIdsForSpecifiedType().asFlow()
    }

    /**
     * Set by Start or setEventJourney. Reading it earlier, for example through sendTrackingEvent,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var eventJourney: EventJourney;
    /**
     * Shared by the positive-apply and Decline paths; it holds the current relationship state
     * collector.
     */
    protected var stackDemoJob: Job? = null;

    fun getDemoUsecase(): SwipeStackPolicy {
        return demoUsecase
    }

    fun getEventJourney(): EventJourney {
        return eventJourney
    }

    fun getEventJourneyCallback(): (() -> EventJourney)? {
        return eventJourneyCallback
    }

    fun getProfileDetailRepo(): ProfileDetailRepository {
        return profileDetailRepo
    }

    fun getProfileOptionUsecase(): IProfileOption.UseCase {
        return profileOptionUsecase
    }

    fun setEventJourney(eventJourney: EventJourney) {
        this.eventJourney = eventJourney
    }
    fun getProfileTypeConstants(): ProfileTypeConstants? {
        return profileTypeConstants
    }

    fun getRelationshipViewModelProvider(): RelationshipViewModelProvider {
        return relationshipViewModelProvider
    }

    fun getSimilarProfileCase(): ProfileExperimentGate {
        return similarProfileCase
    }

    fun getSimilarProfileDictionary(): SimilarProfileDictionary {
        return similarProfileDictionary
    }

    fun getSimilarProfileUsecase(): SimilarProfileUsecase {
        return similarProfileUsecase
    }

    fun getUndoUsecase(): PendingActionUseCase {
        return undoUsecase
    }
}
