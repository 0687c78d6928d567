/*
 * Routes every user action on the swipe stack to the inherited base view model and turns each one
 * into events, effects, tracking calls and use-case calls. Each action gets its own coroutine in
 * viewModelScope, and a `when` picks the branch. UI-facing output goes out through two flows,
 * `eventFlow` and `effectFlow`, read through getters on the base's accessors. Block and report
 * dismiss the card at once and watch the server result so that a refusal can roll it back. A
 * relationship action creates a fresh RelationshipViewModel and observes its state until the
 * LOADING-to-SUCCESS step, then resets it.
 */
package app.matches.swipe

import app.carousel.views.ProfileExperimentGate
import app.matches.onboarding.ValuePropPreferences
import beltevan.RelationshipViewModelProvider
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import journey.EventJourney
import paging.ProfilePager
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import recent.RecentProfileStore
import relationship.RelationshipViewModel
import repo.profile.PageRepository
import similar.SimilarProfileUsecase
import similarcache.SimilarProfileDictionary
import switcher.SwipeStackPolicy
import tooltip.SwitchToListTooltipUseCase
import tracking.ExperimentTracker
import undo.PendingActionUseCase
import viewtracking.ViewTrackingUseCase
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import profiles.DisplayNameHolder
import profiles.ReportPropertiesBuilder
import undo.PendingActionData
import java.util.Locale

/**
 * The matches stack's full action router on top of [beltevan.BelteVanContainerViewModel]: the
 * card buttons (accept, connect, not now, block, report), refine, undo, upgrade pitches, demo and
 * value prop. handleAction goes through [add], so the base's own LimitReached rolls the last
 * connected card back here.
 */
open class BelteVanContainerViewModel(
    pageRepo: PageRepository,
    pager: ProfilePager,
    undoUsecase: PendingActionUseCase,
    connectRepo: RecentProfileStore,
    swipePredictor: SwipePredictor,
    profileDetailRepo: ProfileDetailRepository,
    relationshipViewModelProvider: RelationshipViewModelProvider,
    profileOptionUsecase: IProfileOption.UseCase,
    trackerManager: ExperimentTracker,
    viewTracking: ViewTrackingUseCase,
    demoUsecase: SwipeStackPolicy,
    switchToListTooltipUseCase: SwitchToListTooltipUseCase,
    similarProfileUsecase: SimilarProfileUsecase,
    similarProfileCase: ProfileExperimentGate,
    similarProfileDictionary: SimilarProfileDictionary,
    valuePropPreferences: ValuePropPreferences
) : beltevan.BelteVanContainerViewModel(
    pageRepo, pager, undoUsecase, connectRepo, swipePredictor, profileDetailRepo, relationshipViewModelProvider,
    profileOptionUsecase, trackerManager, viewTracking, demoUsecase, switchToListTooltipUseCase, similarProfileUsecase,
    similarProfileCase, similarProfileDictionary, valuePropPreferences
) {

    /**
     * Returns as soon as the coroutine is launched; the branch's work finishes later, so callers
     * cannot rely on its effects having happened.
     */
    override fun handleAction(action: Actions) = add(action)

    /**
     * Each call launches a separate coroutine in viewModelScope, so work stops when the view model
     * is cleared, and two actions sent close together may interleave at their suspension points.
     */
    fun add(action: Actions) {
        viewModelScope.launch {
            // Actions with no branch fall into the empty else and are dropped without tracking.
            when (action) {
                Actions.RefineClicked -> {
                    // Tracking is sent before the guards below, so a click is recorded even when
                    // no RefineEvent follows.
                    trackStackEvent(Events.refine_clicked)
                    val profileType =
                        getProfileTypeConstants() ?: return@launch

                    // Page index 0 supplies the page key of the first loaded page; with no profile
                    // type or no such page, the coroutine ends and nothing is emitted.
                    val existingPage =
                        peekPageRepo().getPagingData(profileType, 0) ?: return@launch

                    eventFlow.emit(
                        RefineEvent(
                            existingPage.pageKey,
                            profileType
                        )
                    )
                }
                is Actions.Start -> {
                    onStart(action)
                }
                Actions.Refine -> {
                    // NavigateEffect is emitted only after refine() returns.
                    peekPager().refine()

                    eventFlow.emit(NavigateEffect)
                }
                Actions.SwitchToListing -> {
                    // The old profile is deleted before ResetStackEvent, so the reset works on a
                    // stack that no longer holds it.
                    deleteOldProfile()

                    eventFlow.emit(ResetStackEvent)
                    trackStackEvent(Events.switch_to_listing)
                }
                Actions.PartnerPreferenceClicked -> {
                    trackStackEvent(Events.partner_preference_clicked)
                    eventFlow.emit(ClearFiltersEvent)
                }
                Actions.UndoClicked -> {
                    trackStackEvent(Events.undo_clicked)

                    // The pending card is read before undo() runs, so the tracking event names the
                    // profile being undone; with nothing pending, no event is sent but undo() is
                    // still called.
                    undoUsecase.peek()?.let { card ->
                        sendTrackingEvent(
                            card.profileId.id,
                            TrackableEvent.undo_swipe.toString()
                        )
                    }

                    undoUsecase.undo()
                }
                is Actions.PositiveSwipe -> {
                    positiveSwipe(action)
                }
                is Actions.NegativeSwipe -> {
                    negativeSwipe(action)
                }
                is Actions.AcceptClicked -> {
                    // Accept reports Result.Success and connect reports Result.Failure. Both then
                    // show their overlay, mark it completed and register the card as a positive
                    // action that undo can restore.
                    effectFlow.emit(SwipeResultEffect(Result.Success))
                    eventFlow.emit(ShowCardOverlay(Overlay.Accept))
                    eventFlow.emit(OverlayCompletedEvent)
                    onCardActioned(action.profileId)
                }
                is Actions.BlockClicked -> {
                    // The card is dismissed and skipped before the server answers; onBlockResult
                    // brings it back if the block is refused.
                    eventFlow.emit(ShowCardOverlay(Overlay.Block))
                    effectFlow.emit(DismissCardEffect)
                    eventFlow.emit(SkipCardEvent)

                    // Carries the profile id, the option key "block", the action's properties and
                    // the current eventJourney to the profile option use case.
                    val holder = IProfileOption.UseCase.ProfileOptionDataHolder(
                        action.profileId.id,
                        "block",
                        action.properties,
                        eventJourney
                    )
                    sendTrackingEvent(action.profileId.id, "profile_blocked")

                    // transformWhile passes each value on and stops after the first non-LOADING
                    // one, so LOADING, LOADING, ERROR gives three onBlockResult calls and then
                    // ends the collection; later values are not seen.
                    profileOptionUsecase.onProfileMenuOptionClick(holder).asFlow()
                        .transformWhile { emit(it); it.status == Status.LOADING }
                        .onEach { onBlockResult(it, action) }
                        .launchIn(viewModelScope)
                }
                is Actions.ConnectClicked -> {
                    effectFlow.emit(SwipeResultEffect(Result.Failure))
                    eventFlow.emit(ShowCardOverlay(Overlay.Connect))
                    eventFlow.emit(OverlayCompletedEvent)
                    onCardActioned(action.profileId)
                }
                is Actions.PerformRelationshipAction -> {
                    // stackDemoJob also holds the relationship observation, so a new relationship
                    // action cancels the observation started by the previous one.
                    stackDemoJob?.cancel()

                    // Captured by the lambda below; it holds the state seen just before the
                    // current one and is null for the first state.
                    var previousState: Any? = null
                    val relationshipViewModel = relationshipViewModelProvider.newInstance()
                    relationshipViewModel.setFlag(true)

                    // Observation starts before setProfileId, so the states that call triggers are
                    // collected.
                    stackDemoJob =
                        relationshipViewModel.state.asFlow().onEach { state ->
                            onRelationshipState(state, previousState, relationshipViewModel)
                            // Updated after handling, so onRelationshipState compares each state
                            // with the one before it.
                            previousState = state
                        }.launchIn(viewModelScope)

                    relationshipViewModel.setProfileId(
                        action.profileId.id,
                        MetaKey(eventJourney)
                    )

                    // The completion callback triggers a stack reload through
                    // onRelationshipActionCompleted.
                    relationshipViewModel.setCallback {
                        onRelationshipActionCompleted()
                    }
                }
                is Actions.NotNowSwipe -> {
                    eventFlow.emit(ShowCardOverlay(Overlay.NotNow))
                    eventFlow.emit(SkipCardEvent)
                    // Unlike NotNowClicked, a not-now swipe also clears the undo state, so it
                    // leaves nothing to undo.
                    onNotNow()
                }
                is Actions.ShowReportWizard -> {
                    // When the profile cannot be fetched, neither the wizard event nor the
                    // tracking event is sent.
                    val profile =
                        getProfile(action.profileId) ?: return@launch

                    val properties = ReportPropertiesBuilder.forReport(
                        DisplayNameHolder(profile.basic.displayName)
                    )

                    eventFlow.emit(
                        StartReportMisuseWizard(
                            action.profileId,
                            properties
                        )
                    )

                    sendTrackingEvent(
                        action.profileId.id,
                        "profile_report"
                    )
                }
                is Actions.ShowMisuseWizard -> {
                    // Same as the report branch except that the properties come from forMisuse;
                    // both branches track "profile_report".
                    val profile =
                        getProfile(action.profileId) ?: return@launch

                    val properties = ReportPropertiesBuilder.forMisuse(
                        DisplayNameHolder(profile.basic.displayName)
                    )

                    eventFlow.emit(
                        StartReportMisuseWizard(
                            action.profileId,
                            properties
                        )
                    )

                    sendTrackingEvent(
                        action.profileId.id,
                        "profile_report"
                    )
                }
                Actions.NotNowClicked -> {
                    // Shows the overlay and skips the card only; the undo state is left as it is.
                    eventFlow.emit(ShowCardOverlay(Overlay.NotNow))
                    eventFlow.emit(SkipCardEvent)
                }
                is Actions.ReportClicked -> {
                    // Same optimistic dismiss as block, but no "profile_blocked" event is tracked
                    // and the result goes to onReportResult.
                    eventFlow.emit(ShowCardOverlay(Overlay.Report))
                    effectFlow.emit(DismissCardEffect)
                    eventFlow.emit(SkipCardEvent)

                    val holder = IProfileOption.UseCase.ProfileOptionDataHolder(
                        action.profileId.id,
                        "report",
                        action.properties,
                        eventJourney
                    )
                    profileOptionUsecase.onProfileMenuOptionClick(holder).asFlow()
                        .transformWhile { emit(it); it.status == Status.LOADING }
                        .onEach { onReportResult(it, action) }
                        .launchIn(viewModelScope)
                }
                is Actions.NewMatchConnect -> {
                    // Looks up a single id and uses the first result; when the list is empty no
                    // upgrade prompt is shown, but the connect attempt is still tracked.
                    val list = profileRepository.fetchIds(listOf(action.profileId.id))
                    if (list.isNotEmpty()) {
                        eventFlow.emit(
                            ShowJustJoinUpgradeToConnect(
                                action.profileId,
                                list.first()
                            )
                        )
                    }

                    sendTrackingEvent(
                        action.profileId.id,
                        "new_match_connect_attempt"
                    )
                }
                is Actions.OpenProfile -> {
                    trackProfileOpen(action)
                }
                is Actions.CardShown -> {
                    trackScrollAndPassed(action.profileId)
                    // Loads the profile detail; on null, the status check is skipped and only the
                    // load-more check below runs.
                    val profile = setLayerPropScreenVisible(action.profileId)
                    if (profile != null) {
                        delay(100L)
                        // Locale.ROOT keeps the upper-casing independent of the device language,
                        // so "member_contacted" always becomes MEMBER_CONTACTED and matches the
                        // skip list.
                        val status = RelationshipStatus.valueOf(
                            profile.relationshipActions.contactStatus.uppercase(Locale.ROOT)
                        )
                        // Profiles that can no longer be contacted are skipped
                        val skip = when (status) {
                            RelationshipStatus.MEMBER_CONTACTED_TODAY,
                            RelationshipStatus.MEMBER_CONTACTED,
                            RelationshipStatus.MEMBER_BLOCKED,
                            RelationshipStatus.MEMBER_FILTERED_CONTACTED,
                            RelationshipStatus.PROFILE_HIDDEN,
                            RelationshipStatus.PROFILE_BLOCKED -> true
                            else -> false
                        }
                        // Skipping emits SkipCardEvent before DismissCardEffect.
                        if (skip) {
                            eventFlow.emit(SkipCardEvent)
                            effectFlow.emit(DismissCardEffect)
                        }
                    }
                    // Runs on every CardShown, whether the profile loaded or the card was skipped.
                    loadMoreIfNeeded()
                }
                is Actions.BottomSheetStateChanged -> {
                    val event =
                        if (action.isExpanded) Events.bottomsheet_expanded else Events.bottomsheet_collapsed
                    trackStackEvent(event)
                }
                is Actions.SurfacedUpgradePitch -> {
                    // The `when` has no else, so adding a PitchType makes this expression fail to
                    // compile until the new case is mapped.
                    val eventType =
                        when (action.pitchType) {
                            Actions.SurfacedUpgradePitch.PitchType.accept_pitch -> Events.accept_pitch_viewed
                            Actions.SurfacedUpgradePitch.PitchType.connect_pitch -> Events.connect_pitch_viewed
                        }
                    trackStackEvent(eventType)
                }
                is Actions.UpgradePitchClicked -> {
                    val eventType = when (action.pitchType) {
                        Actions.UpgradePitchClicked.PitchType.accept_pitch -> Events.accept_pitch_cta
                        Actions.UpgradePitchClicked.PitchType.connect_pitch -> Events.connect_pitch_cta
                        Actions.UpgradePitchClicked.PitchType.just_join -> Events.just_join_pitch_cta
                    }
                    // A missing profile id is sent as an empty string to both the tracking call
                    // and the payments launch.
                    trackPitchEvent(
                        eventType,
                        action.profileId?.id ?: ""
                    )

                    eventFlow.emit(
                        LaunchPaymentsFlow(
                            action.profileId?.id ?: ""
                        )
                    )
                }
                is Actions.ExternallyPerformedAction -> {
                    handleExternallyPerformedAction(action)
                }
                Actions.ShowOnBoarding -> {
                    showOnBoardingFlow()
                }
                Actions.DemoSwipe -> {
                    // The count is incremented before shouldShowStack() is asked, so the check
                    // sees this swipe.
                    demoUsecase.updateSwitcherList()

                    demoUsecase.incrementStackDemoCount()
                    if (demoUsecase.shouldShowStack()) {
                        eventFlow.emit(ShowStackDemoEvent)
                    }
                }
                Actions.SwipeUp -> {
                    deleteOldProfile()
                }
                Actions.LimitReached -> {
                    // With no last profile, nothing is rolled back.
                    val last = relationshipRepo.getLast() ?: return@launch
                    // The limited card comes back as a Positive pending action, and the profile is
                    // removed from relationshipRepo only after the rollback is emitted.
                    eventFlow.emit(
                        RollBackEvent(
                            PendingActionData(last, PendingAction.Positive),
                            false
                        )
                    )

                    relationshipRepo.removeProfile(last)
                }
                Actions.DismissValueProp -> {
                    // Clears the stored value-prop state, hides the stack demo and then shows the
                    // onboarding value prop when one is available.
                    showValuePropPrefs.clear()

                    showStackDemo(false)

                    showOnBoardingValueProp()
                }
                Actions.SaveValueProp -> {
                    // Marks the value prop shown for the current profile type, or for matches when
                    // no type is known, before hiding the demo and starting onboarding.
                    showValuePropPrefs.markShownFor(
                        getProfileTypeConstants() ?: ProfileTypeConstants.matches
                    )

                    showStackDemo(false)

                    onValuePropSaved()
                }
                Actions.ShowStackDemo -> {
                    showStackDemo(true)
                }
                else -> {
                }
            }
        }
    }

    // The names add() uses for the base's members.
    private val eventFlow get() = eventFlow()
    /**
     * These getters call the base accessor on every read; nothing is cached here.
     */
    private val effectFlow get() = effectFlow()
    internal val undoUsecase get() = getUndoUsecase()
    internal val profileOptionUsecase get() = getProfileOptionUsecase()
    internal val relationshipViewModelProvider get() = getRelationshipViewModelProvider()
    internal val demoUsecase get() = getDemoUsecase()
    internal val relationshipRepo get() = getRelationshipRepo()
    internal val profileRepository get() = getProfileDetailRepo()
    /**
     * The value-prop preferences are read from the base's iValuePropUseCase.
     */
    internal val showValuePropPrefs get() = iValuePropUseCase
    internal val eventJourneyCallback get() = getEventJourneyCallback()
    /**
     * Reads and writes go through the base, so a journey set here is the one the base uses.
     */
    internal var eventJourney: EventJourney
        get() = getEventJourney()
        set(value) = setEventJourney(value)

    /**
     * These names refer to the base's pageRepo and pager properties.
     */
    private fun peekPageRepo() = pageRepo
    private fun peekPager() = pager
    private suspend fun positiveSwipe(action: Actions.PositiveSwipe) = handlePositiveSwipe(action)
    private suspend fun negativeSwipe(action: Actions.NegativeSwipe) = handleNegativeSwipe(action)
    /**
     * Both accept and connect register the card as a positive action for undo.
     */
    private suspend fun onCardActioned(profileId: ProfileId) = registerPositiveActionForUndo(profileId)
    private suspend fun onNotNow() = clearUndoState()
    private suspend fun getProfile(profileId: ProfileId) = fetchProfile(profileId)
    private fun trackScrollAndPassed(profileId: ProfileId) = trackScrollAndPassedEvent(profileId)
    /**
     * This ProfileId overload loads the profile detail and returns it, or null.
     */
    private suspend fun setLayerPropScreenVisible(profileId: ProfileId) = loadProfileDetail(profileId)
    private fun trackPitchEvent(event: Events, profileId: String) = trackStackEvent(event, profileId)
    private suspend fun handleExternallyPerformedAction(action: Actions.ExternallyPerformedAction) =
        handleExternallyPerformedEvents(action)
    /**
     * The Boolean argument selects the base's setLayerPropScreenVisible overload, not the private
     * ProfileId one above.
     */
    private fun showStackDemo(visible: Boolean) = setLayerPropScreenVisible(visible)
    private fun showOnBoardingValueProp() = showOnBoardingValuePropIfAvailable()
    /**
     * Saving the value prop starts the same onboarding flow as the ShowOnBoarding action.
     */
    private fun onValuePropSaved() = showOnBoardingFlow()
    private suspend fun loadMoreIfNeeded() = pager.loadMoreIfNeeded()

    /**
     * Gives code outside this class access to the base's clearUndoState.
     */
    internal suspend fun forwardClearUndoState() = clearUndoState()

    /**
     * Block and report refusals are handled the same way; only the action type differs.
     */
    private suspend fun onBlockResult(result: Resource<String>, action: Actions.BlockClicked) =
        onOptionRefused(result, action.profileId)

    private suspend fun onReportResult(result: Resource<String>, action: Actions.ReportClicked) =
        onOptionRefused(result, action.profileId)

    /**
     * A block or report the server refused with a message brings the dismissed card back: the
     * limit nudge (BlockDailyLimitReachedEvent, as the container's error continuation emits it),
     * then the rollback. Loading, success and an error without text emit nothing.
     */
    private suspend fun onOptionRefused(result: Resource<String>, profileId: ProfileId) {
        // isNullOrBlank narrows message to non-null, so it can be passed on below; a missing
        // header is sent as an empty string.
        val error = result.errorModel ?: return
        if (error.message.isNullOrBlank()) return
        eventFlow.emit(BlockDailyLimitReachedEvent(error.header.orEmpty(), error.message))
        // A refused block or report rolls back as a Negative pending action, whereas LimitReached
        // rolls back a Positive one.
        eventFlow.emit(RollBackEvent(PendingActionData(profileId, PendingAction.Negative), false))
    }

    /**
     * Errors (connect limit and the rest) and the similar-profiles load are handled as for a
     * swipe. An action that goes from LOADING to SUCCESS is reported with ActionSuccessEvent, and
     * the relationship view model forgets the profile so a replayed state acts no further.
     */
    private suspend fun onRelationshipState(
        state: Resource<ActionResponse>,
        previous: Any?,
        relationshipViewModel: RelationshipViewModel
    ) {
        // Every state, LOADING included, goes to the shared response handler before the success
        // check.
        onRelationshipActionResponse(state)
        // A SUCCESS whose previous state was null or not LOADING, such as a first replayed
        // SUCCESS, emits no ActionSuccessEvent.
        if (state.status == Status.SUCCESS && (previous as? Resource<*>)?.status == Status.LOADING) {
            eventFlow.emit(ActionSuccessEvent)
            relationshipViewModel.reset()
        }
    }

    /** The stack reloads once the relationship action has its answer. */
    private fun onRelationshipActionCompleted() {
        // tryEmit is used because the callback does not run in a suspend context; its Boolean
        // result is ignored.
        effectFlow.tryEmit(ReloadEvent)
    }
}
