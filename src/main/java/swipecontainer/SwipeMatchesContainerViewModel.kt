package swipecontainer

import app.carousel.views.ProfileExperimentGate
import app.di.ScreenGapsModule
import app.matches.onboarding.ValuePropPreferences
import app.matches.swipe.ActionAnimation
import app.matches.swipe.ActionAnimationEffect
import app.matches.swipe.NavigateEffect
import app.matches.swipe.NoResults
import app.matches.swipe.ReloadEvent
import app.matches.swipe.ResultsAvailable
import app.matches.swipe.ShowEmptyStateEvent
import app.matches.swipe.ShowStackEffect
import app.matches.swipe.ViewEvent
import beltevan.RelationshipViewModelProvider
import com.shaaditech.helpers.view.connector.FlowVMConnector
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions
import com.zalvara.android.model.profile.menu.IProfileOption
import journey.EventJourney
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.ProfilePager
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import recent.RecentProfileStore
import repo.profile.PageRepository
import similar.SimilarProfileUsecase
import similarcache.SimilarProfileDictionary
import switcher.SwipeStackPolicy
import tooltip.SwitchToListTooltipUseCase
import tracking.ExperimentTracker
import undo.PendingActionUseCase
import viewtracking.ViewTrackingUseCase
import javax.inject.Inject
import javax.inject.Named

/**
 * The matches stack container's view model: the stack's action router, with the list's pages
 * shared by its pager. States are the router's effects, the stack shown or empty as results
 * available or none, a right swipe's animation the snackbar (with Undo for a connect) until the
 * stack reloads; events are its events.
 */
class SwipeMatchesContainerViewModel private constructor(
    pages: PageRepository,
    api: swipeapi.SwipeApi,
    undo: PendingActionUseCase,
    recent: RecentProfileStore,
    predictor: SwipePredictor,
    profiles: ProfileDetailRepository,
    options: IProfileOption.UseCase,
    tracker: ExperimentTracker,
    viewTracking: ViewTrackingUseCase,
    policy: SwipeStackPolicy,
    similar: SimilarProfileUsecase,
    gate: ProfileExperimentGate,
    valueProp: ValuePropPreferences
) : app.matches.swipe.BelteVanContainerViewModel(
    pages, ProfilePager(api, pages), undo, recent, predictor, profiles,
    RelationshipViewModelProvider(api, profiles, predictor, undo), options, tracker, viewTracking, policy,
    SwitchToListTooltipUseCase(), similar, gate, SimilarProfileDictionary(), valueProp
), FlowVMConnector.FlowViewModel<ViewEvent, ViewEvent> {

    /** The stack keeps an undo queue of its own, so only it acts on its swipes (the graph's queue is the daily stack's). */
    @Inject
    constructor(
        api: swipeapi.SwipeApi,
        recent: RecentProfileStore,
        predictor: SwipePredictor,
        @Named(ScreenGapsModule.SWIPE_PROFILES) profiles: ProfileDetailRepository,
        options: IProfileOption.UseCase,
        tracker: ExperimentTracker,
        viewTracking: ViewTrackingUseCase,
        policy: SwipeStackPolicy,
        similar: SimilarProfileUsecase,
        gate: ProfileExperimentGate,
        valueProp: ValuePropPreferences
    ) : this(PageRepository(), api, PendingActionUseCase(MainScope()), recent, predictor, profiles, options, tracker, viewTracking, policy, similar, gate, valueProp)

    /** The switcher leaves the stack for the listing once the router has reset it. */
    fun onAction(action: Actions) {
        handleAction(action)
        if (action == Actions.SwitchToListing) eventFlow().tryEmit(NavigateEffect)
    }

    fun setEventJourneyProvider(provider: () -> EventJourney) = setEventJourneyCallback(provider)

    override fun stateFlow(): Flow<ViewEvent> = effectFlow().map {
        when (it) {
            ShowStackEffect -> ResultsAvailable
            ShowEmptyStateEvent -> NoResults
            is ActionAnimationEffect -> ShowSnackbar(if (it.animation == ActionAnimation.Accept) SnackbarType.Accepted else SnackbarType.Connected)
            ReloadEvent -> HideSnackbar
            else -> it
        }
    }
}
