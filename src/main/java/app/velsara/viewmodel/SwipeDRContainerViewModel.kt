/*
 * Turns the actions sent by the daily-recommendation swipe stack into predictions, undo
 * registrations, relationship requests, count updates, tracking calls and UI results. A dispatched
 * MatchAction is routed by SwipeAddCoroutine to a handler. Each swipe is classified by
 * SwipeActionPredictor. A positive swipe is added to connectRepo and registered with UndoUseCase,
 * and the relationship request is made later, in applyPositiveActionChanges, when the undo events
 * stream delivers UndoEvent.Positive. An error reply shows an error sheet and, on a limit error,
 * reverts the newest profile in connectRepo. InitialiseMatches has to come first, because it sets
 * the lateinit eventJourney that tracking, MetaKey and skip marking read, and it starts the undo
 * subscription.
 */
package app.velsara.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.matches.onboarding.ValuePropPreferences
import app.matches.swipe.CoroutineFactory
import app.matches.swipe.RelationshipAction
import base.ActionStateViewModel
import com.justadeveloper96.helpers.arch.Status as ArchStatus
import com.zalvara.android.data.network.models.ViewContactSOA.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.velsara.view_tracking.Events
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions.ExternallyPerformedAction
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Intention
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Prediction
import com.zalvara.android.model.daily_recommendation.DRRepo
import com.zalvara.android.model.daily_recommendation.DailyRecommendationUseCase
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.repo.counts.CountsEntry
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import journey.EventJourney
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import predictor.SwipeActionPredictor
import predictor.SwipeActionRequest
import profiledetail.ProfileDetailRepo
import recent.RecentProfileStore
import switcher.SwipeStackPolicy
import tracking.TrackerManager
import undo.UndoEvent
import undo.UndoUseCase
import undo.UndoableAction
import viewtracking.ViewTrackingEngine
import viewtracking.ViewTrackingEvent
import java.util.Locale
import app.di.ScreenGapsModule
import javax.inject.Inject
import javax.inject.Named

/**
 * Status results go out through getStatusFlow and match results through getMatchFlow, both
 * inherited from ActionStateViewModel; actions no handler here claims are passed to the inherited
 * add.
 */
class SwipeDRContainerViewModel @Inject constructor(
    private val swipe_predictor: SwipeActionPredictor,
    @Named(ScreenGapsModule.SWIPE_PROFILES) internal val profileDetailRepo: ProfileDetailRepo,
    internal val undoUsecase: UndoUseCase,
    private val connectRepo: RecentProfileStore,
    private val trackerManager: TrackerManager,
    internal val relationshipViewModelProvider: CoroutineFactory,
    internal val profileOptionUsecase: IProfileOption.UseCase,
    private val profileListCountRepo: CountsRepository,
    internal val useCase: DailyRecommendationUseCase,
    internal val demoUsecase: SwipeStackPolicy,
    private val viewTracking: ViewTrackingEngine,
    private val drRepo: DRRepo,
    internal val iValuePropUseCase: ValuePropPreferences
) : ActionStateViewModel<StatusResult, MatchResult>() {

    /**
     * Assigned only in onEventJourneyUpdate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventJourney: EventJourney

    /**
     * Collector of the newest relationship view model's state; it is cancelled before a new one is
     * made, so only the latest profile's state updates the counts.
     */
    internal var matchesJob: Job? = null

    /**
     * These getters return the injected collaborators as they are, for SwipeAddCoroutine and for
     * this class's own steps.
     */
    fun getUseCase() = useCase

    fun getConnectRepo() = connectRepo

    fun getDemoUsecase() = demoUsecase

    fun getDrRepo() = drRepo

    fun getProfileDetailRepo() = profileDetailRepo

    fun getProfileOptionUsecase() = profileOptionUsecase

    fun getRelationshipViewModelProvider() = relationshipViewModelProvider

    fun getUndoUsecase() = undoUsecase

    /**
     * Pending delayed scroll-tracking coroutine, replaced whenever a new profile is tracked.
     */
    private var trackingJob: Job? = null

    /**
     * While true, showOnBoardingFlow and showOnBoardingValuePropIfAvailable emit nothing.
     */
    private var layerPropScreenVisible = false

    internal fun setLayerPropScreenVisible(visible: Boolean) {
        this.layerPropScreenVisible = visible
    }

    /**
     * Each action runs in its own coroutine, so handlers for separate actions may interleave at
     * suspension points, and all are cancelled with viewModelScope.
     */
    fun dispatchAction(action: MatchAction) {
        viewModelScope.launch {
            SwipeAddCoroutine(
                action,
                this@SwipeDRContainerViewModel
            ).execute()
        }
    }

    /**
     * A null result means the profile was not found, and every caller stops at it.
     */
    internal suspend fun fetchProfile(profileId: ProfileId) = profileDetailRepo.getProfile(profileId.id)

    /**
     * Does nothing when the profile is not found. Otherwise it makes a fresh relationship view
     * model and collects its state. The counts are updated only on a state change after the first
     * value, e.g. position 5 and pos 7 give updateReviewedCount(7) and a skip check at 4.
     */
    private suspend fun applyPositiveActionChanges(profileId: ProfileId, position: Int, pos: Int) {
        matchesJob?.cancel()

        val profile = fetchProfile(profileId)
        if (profile != null) {

            var initialStateSkipped = false

            val viewModel = relationshipViewModelProvider.newInstance()
            viewModel.setFlag(true)

            // Launched in viewModelScope, so the collection ends when the view model is cleared or
            // when matchesJob is next cancelled.
            matchesJob = viewModel.state.asFlow().onEach {
                // LiveData replays its current value on subscription
                if (!initialStateSkipped) {
                    initialStateSkipped = true
                    return@onEach
                }

                clearUndoQueue()
                updateCountsAfterSwipe(profileId, position, pos)

            }.launchIn(viewModelScope)

            viewModel.setProfileId(profile.id, MetaKey(eventJourney))
            // Replies are handled in a coroutine because onRelationshipActionResponse suspends;
            // only UNSUCCESSFUL and ERROR replies lead to anything.
            viewModel.setOnActionResponse { response ->
                viewModelScope.launch {
                    onRelationshipActionResponse(response)
                }
            }
        }
    }

    /**
     * A swipe still in its undo window stands when the stack closes, as at the next swipe: the
     * stack's collector went with its scope, so the swipe is acted on here.
     */
    override fun onCleared() {
        // Read before clearUndoQueue empties the queue, or the swipe still in its window would be
        // lost.
        val pending = undoUsecase.peek()
        // MainScope is used because viewModelScope is cancelled once the view model is cleared.
        // UNDISPATCHED runs the block at once, up to its first suspension, before super.onCleared.
        MainScope().launch(start = CoroutineStart.UNDISPATCHED) {
            clearUndoQueue()
            if (pending?.action == PendingAction.Positive) applyPositiveActionChanges(pending.profileId, pending.position, pending.endPosition)
        }
        super.onCleared()
    }

    internal suspend fun clearUndoQueue() {
        undoUsecase.clear()
    }

    /**
     * Acts only when the event's currentId equals its profileId. Every event that matches updates
     * the counts and refreshes with DR_Result. Only Connect dismisses and records the profile in
     * connectRepo. Blocked and Ignored emit NoOpResult, and other types stop after the refresh.
     */
    internal suspend fun handleExternallyPerformedEvents(event: OnStackSwiped) {
        val any = event.currentId
        if (any == null || !(any is ProfileId) || any != event.profileId) return

        updateCountsAfterSwipe(event.profileId, event.position, event.endedPosition)
        getStatusFlow().emit(DR_Result)

        when (event.actionType) {
            ExternallyPerformedAction.ActionType.Connect -> {
                getMatchFlow().emit(DismissResult)
            }

            ExternallyPerformedAction.ActionType.Blocked,
            ExternallyPerformedAction.ActionType.Ignored -> {
                getMatchFlow().emit(NoOpResult)
                return
            }

            else -> return
        }

        connectRepo.addProfile(event.profileId)
    }

    /**
     * A negative swipe is never registered for undo. Ignore, Connect, Reconnect, Accept and
     * JustJoinUpgradeToConnect only update the counts and clear the queue. UnHide asks the UI to
     * retry a negative action. Decline sends the relationship request at once, with the same
     * skip-first-state collector as applyPositiveActionChanges. Any other prediction does nothing.
     */
    internal suspend fun handleNegativeSwipe(profileId: ProfileId, position: Int, pos: Int) {
        val profile = fetchProfile(profileId) ?: return
        val prediction = predictSwipeAction(profile, Intention.Negative)

        when (prediction) {
            Prediction.Ignore,
            Prediction.Connect,
            Prediction.Reconnect,
            Prediction.Accept,
            Prediction.JustJoinUpgradeToConnect -> {
                updateCountsAfterSwipe(profileId, position, pos)
                clearUndoQueue()

            }
            Prediction.UnHide -> {
                getMatchFlow().emit(PendingActionRetrySweep(UndoableAction(profileId, PendingAction.Negative), false))
                getStatusFlow().emit(DR_Result)
            }
            Prediction.Decline -> {
                matchesJob?.cancel()

                var initialStateSkipped = false

                val viewModel = relationshipViewModelProvider.newInstance()
                viewModel.setFlag(true)

                matchesJob = viewModel.state.asFlow().onEach {
                    // LiveData replays its current value on subscription
                    if (!initialStateSkipped) {
                        initialStateSkipped = true
                        return@onEach
                    }

                    clearUndoQueue()
                    updateCountsAfterSwipe(profileId, position, pos)

                }.launchIn(viewModelScope)

                viewModel.setProfileId(profile.id, MetaKey(eventJourney))
                viewModel.setOnActionResponse { response ->
                    viewModelScope.launch {
                        onRelationshipActionResponse(response)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The enum name is lowercased with Locale.ROOT, so REQUEST_CONNECT_LIMIT_EXCEEDED_FREE becomes
     * request_connect_limit_exceeded_free in every locale, and the match is exact and
     * case-sensitive.
     */
    private fun isLimitReachedError(errorInfo: Resource.Error): Boolean {
        val message_code = Status.MessageShortCodes.REQUEST_CONNECT_LIMIT_EXCEEDED_FREE.name.lowercase(Locale.ROOT);
        return errorInfo.message_shortcode == message_code
    }

    /**
     * False when the count is zero or below.
     */
    internal suspend fun isNotContactedProfilesAvailable() = (drRepo.getNotContactedProfileCount() > 0)

    /**
     * Ignore updates the counts at once, with no undo. UnHide asks for a retry, and
     * JustJoinUpgradeToConnect opens the profile sheet instead. Connect, Reconnect and Accept show
     * the relationship action and then fall through to the undo registration, so their request
     * waits for the undo window to end.
     */
    internal suspend fun handlePositiveSwipe(profileId: ProfileId, position: Int, pos: Int) {
        val profile = fetchProfile(profileId) ?: return;

        val prediction = predictSwipeAction(profile, Intention.Positive)
        when (prediction) {
            Prediction.Ignore -> {
                clearUndoQueue()
                updateCountsAfterSwipe(profileId, position, pos)
                return
            }
            Prediction.Connect, Prediction.Reconnect -> {
                getStatusFlow().emit(ShowRelationshipAction(RelationshipAction.Connect))
            }
            Prediction.Accept -> {
                getStatusFlow().emit(ShowRelationshipAction(RelationshipAction.Accept))
            }
            Prediction.UnHide -> {
                getMatchFlow().emit(PendingActionRetrySweep(UndoableAction(profileId, PendingAction.Positive), false))
                getStatusFlow().emit(DR_Result)
                return
            }
            Prediction.JustJoinUpgradeToConnect -> {
                onJustJoinPositiveSwipeForFree(profileId)
                return
            }
            else -> return
        }

        // Reached only for Connect, Reconnect and Accept.
        registerPositiveActionForUndo(profileId, position, pos)
    }

    /**
     * The reviewed count takes pos, while the skip check uses position minus one, so a swipe at
     * position 3 checks index 2; the remaining count is read only after both have been updated.
     */
    internal fun updateCountsAfterSwipe(profileId: ProfileId, position: Int, pos: Int) {
        useCase.updateReviewedCount(pos)
        useCase.resetLastActionPosition()
        markForSkipIfNeeded(profileId, position - 1)
        updateRemainingCount(useCase.getRemainingItemsToBeViewed())
    }

    private fun markForSkipIfNeeded(profileId: ProfileId, position: Int) {
        if (useCase.canMarkForSkip(position)) {
            useCase.markForSkip(profileId.id, eventJourney)
        }
    }

    /**
     * Not added to connectRepo or the undo queue. If fetchIds returns nothing, the swipe stays as
     * it is. Otherwise the sheet opens first, then the card is reverted, then the stack refreshes.
     */
    private suspend fun onJustJoinPositiveSwipeForFree(profileId: ProfileId) {
        trackProfileEvent(profileId.id, "new_match_connect_attempt")
        val profileList = getProfileDetailRepo().fetchIds(listOf(profileId.id))
        if (profileList.isEmpty()) return
        val profile = profileList.first()

        getMatchFlow().emit(OpenSweepInSheet(profileId, profile))
        getMatchFlow().emit(RevertSwipe(UndoableAction(profileId, PendingAction.Positive), false))
        getStatusFlow().emit(DR_Result)
    }

    /**
     * These resume wrappers only delegate to the private or internal steps, without changing their
     * arguments or results.
     */
    internal suspend fun resumeClearUndoQueue() = clearUndoQueue()

    internal fun resumeUpdateCounts(profileId: ProfileId, position: Int, pos: Int) =
        updateCountsAfterSwipe(profileId, position, pos)

    internal fun resumePredictSwipe(profile: Profile, intention: Intention) = predictSwipeAction(profile, intention)

    internal suspend fun resumeRelationshipActionResponse(response: Resource<ActionResponse>) =
        onRelationshipActionResponse(response)

    /**
     * Nothing happens unless the status is UNSUCCESSFUL or ERROR and an errorModel is present. A
     * limit error is titled "Limits Reached", and other errors are titled with the header, or with
     * an empty title when the header is missing.
     */
    private suspend fun onRelationshipActionResponse(connectedStatus: Resource<ActionResponse>) {

        val errorModel: Resource.Error =  when(connectedStatus.status) {
            ArchStatus.UNSUCCESSFUL, ArchStatus.ERROR -> connectedStatus.errorModel ?: return
            else -> return
        }

        val limitReached = isLimitReachedError(errorModel)
        val header = errorModel.header

        val title = if (limitReached) {
            "Limits Reached"
        } else {
            if (header.isNullOrEmpty()) "" else header.toString()
        }
        val message = errorModel.message;

        getMatchFlow().emit(
            ResultErrorSheetAction(
                sheetTitle = title,
                sheetMessage = message))

        // Only a limit error reverts a swipe: the newest profile in connectRepo, which
        // registerPositiveActionForUndo added, is reverted in the UI and removed. An empty repo
        // shows the sheet only.
        if(!limitReached) return

        val last = getConnectRepo().getLast() ?: return

        getMatchFlow().emit(RevertSwipe(UndoableAction(last, PendingAction.Positive), false))
        getConnectRepo().removeProfile(last)

    }

    /**
     * The journey is stored before the undo subscription starts, since the undo handlers reach
     * code that reads eventJourney.
     */
    internal fun onEventJourneyUpdate(update: InitialiseMatches) {
        eventJourney = update.eventJourney
        demoUsecase.loadConfig()
        subscribeForUndoEvents()
    }

    /**
     * The predictor is called synchronously and only its prediction field is used.
     */
    private fun predictSwipeAction(profile: Profile, intention: Intention) =
        swipe_predictor.predict(SwipeActionRequest(profile, intention)).prediction

    /**
     * The profile is added to connectRepo before the undo registration, so a later limit error can
     * find it with getLast. Both positions are kept for the count update that follows once the
     * undo window ends.
     */
    internal suspend fun registerPositiveActionForUndo(
        profileId: ProfileId,
        position: Int,
        pos: Int
    ) {
        connectRepo.addProfile(profileId)
        getUndoUsecase().register(
            UndoableAction(
                profileId,
                PendingAction.Positive,
                position,
                pos
            )
        )
    }

    /**
     * Emits StackDemoRequired only when the demo count is below its limit, 1500 ms after the
     * check; clearing the view model during the wait drops it.
     */
    internal fun showStackDemo() {
        viewModelScope.launch {
            if (!getDemoUsecase().isStackDemoCountDRBelowLimit()) return@launch

            delay(1500)
            getMatchFlow().emit(StackDemoRequired)
        }
    }

    /**
     * Chooses at most one of three steps. If isShown, it emits the onboarding flow. Otherwise, if
     * the value prop was shown for daily recommendations, it emits ValuePropRequired. Otherwise it
     * shows the stack demo. A visible layer prop screen suppresses the first two.
     */
    internal fun showOnBoardingFlow(){
        viewModelScope.launch {
            if (iValuePropUseCase.isShown()) {
                if(!layerPropScreenVisible)
                    getMatchFlow().emit(OnBoardingFlowRequired)
            } else {
                showOnBoardingValuePropIfAvailable()
            }
        }
    }

    internal fun showOnBoardingValuePropIfAvailable(){
        viewModelScope.launch {
            if (iValuePropUseCase.wasShownFor(ProfileTypeConstants.daily_recommendations)) {
                if(!layerPropScreenVisible)
                    getMatchFlow().emit(ValuePropRequired)
            } else {
                showStackDemo()
            }
        }
    }

    /**
     * On UndoEvent.Positive, DR_Result is emitted unless the event was already shown, and a
     * Positive pending action sends its relationship request. On UndoEvent.Negative, the profile
     * leaves connectRepo before its swipe is reverted, then DR_Result and UndoFinished follow in
     * that order.
     */
    private fun subscribeForUndoEvents() {
        undoUsecase.events().onEach { event ->
            when (event) {
                is UndoEvent.Positive -> {
                    if (!event.isShown()) {
                        getStatusFlow().emit(DR_Result)
                    }
                    when (event.value.action) {
                        PendingAction.Positive -> applyPositiveActionChanges(
                            event.value.profileId,
                            event.value.position,
                            event.value.endPosition
                        )
                        else -> {}
                    }
                }

                is UndoEvent.Negative -> {
                    connectRepo.removeProfile(event.value.profileId)
                    getMatchFlow().emit(RevertSwipe(event.value))
                    getStatusFlow().emit(DR_Result)
                    getStatusFlow().emit(UndoFinished)
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends both a tracker event and a view-tracking event, whose kind depends on whether the
     * bottom sheet is expanded.
     */
    internal fun trackProfileOpen(w : OpenBottomSheetProfile) {
        trackProfileEvent(w.profileId.id, TrackableEvent.profile_view_from_list.toString())
        publishTrackingEvent(
            if (w.isBottomsheetExpanded) {
            Events.profile_open_bottomsheet
        } else {
            Events.profile_open_stack},  w.profileId.id)
    }

    /**
     * The view event is sent 1 s after the call and the past event 5 s after it. Scrolling from A
     * to B at 2 s sends A's view event only, then B's events at 3 s and 7 s.
     */
    internal fun trackScrollAndPassedEvent(profileId : ProfileId) {
        trackingJob?.let { if (it.isActive) it.cancel() }
        trackingJob = viewModelScope.launch {
            delay(1000)
            trackProfileEvent(profileId.id, "scroll_view_profile_detail_dr")
            delay(4000)
            trackProfileEvent(profileId.id, "scroll_past_profile_detail_dr")
        }
    }

    /**
     * Kotlin map plus lets later keys win, so event_type always holds eventType, while
     * trackingParams may replace profile_id. This needs eventJourney to be set.
     */
    internal fun trackProfileEvent(profileId: String, eventType: String) {
        trackerManager.track(
            hashMapOf(
                "profile_id" to profileId,
            ) + eventJourney.trackingParams + mapOf(
                "event_type" to eventType
            )
        )
    }

    internal fun publishTrackingEvent(events: Events, id : String = "") {
        viewTracking.track(ViewTrackingEvent(events, id))
    }

    /**
     * Publishes the same remaining count twice: through ZalvaraUtils as a specific value, and in
     * CountsRepository under daily recommendations with a second value of 0.
     */
    private fun updateRemainingCount(count: Int) {
        ZalvaraUtils.countUpdateAndFireEvent(9, AppConstants.COUNT_TYPE.SPECIFICVALUE, count, true)
        profileListCountRepo.updateCount(ProfileTypeConstants.daily_recommendations, CountsEntry(count, 0))
    }

    fun subscribeToTabCountForValueProp(): LiveData<Map<ProfileTypeConstants, Boolean>> =
        iValuePropUseCase.getTypeVisibility()

    /**
     * One instance serves one dispatched action, with each action type going to one handler.
     */
    private class SwipeAddCoroutine(
        private val action: MatchAction,
        private val viewModel: SwipeDRContainerViewModel,
    ) {
        suspend fun execute() {
            when(action) {
                is OnClickOfConnectButton -> action.run {
                    viewModel.applyPositiveActionChanges(profileId, position, pos)
                }

                is RelationshipActionError -> action.run {
                    viewModel.onRelationshipActionResponse(errorMessage)
                }

                is InitialiseMatches -> {
                    viewModel.onEventJourneyUpdate(action)
                }

                is CleanUndoQueue -> {
                    viewModel.clearUndoQueue()
                }

                InitialiseValuePropForBottomNavViewModel -> {
                    viewModel.showOnBoardingFlow()
                }

                InitialiseValuePropForContractView -> {
                    viewModel.showOnBoardingValuePropIfAvailable()
                }

                is OnStackSwiped -> {
                    viewModel.handleExternallyPerformedEvents(action)
                }

                InitialiseScreenTrackingForBottomNavViewModel -> {
                    viewModel.publishTrackingEvent(Events.screen_entry)
                }

                is DisplayProfileSweepsOptions -> action.run {
                    // Emits a bottom sheet for each options value, and this coroutine stays
                    // suspended until the options flow completes.
                    viewModel.getProfileOptionUsecase().getProfileOptions(profile)
                        .collect {
                            viewModel.getMatchFlow().emit(DisplayProfileOptionBottomSheet(it, openFully))
                        }
                }

                is TrackScrollEvent -> action.run {
                    viewModel.trackScrollAndPassedEvent(profileId)
                }

                is OpenBottomSheetProfile -> {
                    viewModel.trackProfileOpen(action)
                }

                is OnProfileSwiped -> action.run {
                    // Two-way choice, where endedPosition is passed as the handlers' pos argument.
                    when (sweepAction) {
                        ProfileSweepAction.Negative ->
                            viewModel.handleNegativeSwipe(profileId, position, endedPosition)
                        ProfileSweepAction.Positive ->
                            viewModel.handlePositiveSwipe(profileId, position, endedPosition)
                    }
                }

                ShowDRTutorial -> {
                    viewModel.showStackDemo()
                }

                // Everything else the DR swipe container fragment sends is routed by add.
                else -> viewModel.add(action)
            }
        }
    }
}
