/*
 * Turns relationship-action results and swipe predictions into one-off events on eventsFlow for
 * the matches stack screen. Each nested handler holds a reference back to this view model. The
 * Function1 handlers launch handleActionResponse in viewModelScope. The error continuations emit a
 * limit event and then a rollback of the swiped card. The two collectors share a Ref.BooleanRef
 * flag, so they act on the first CtaViewState they collect and ignore any later one.
 */
package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel

import androidx.lifecycle.ViewModel
import app.matches.swipe.*
import com.justadeveloper96.helpers.arch.Status
import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.IBelteVanContainerAction.Actions
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Intention
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Prediction
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.profile.detail.data.Profile
import undo.UndoEntry
import relationship.CtaViewState
import relationship.RelationshipViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import predictor.PredictionInput
import predictor.SwipePredictor
import undo.PendingActionUseCase

@Suppress(
    "TooManyFunctions",
    "LongMethod",
    "CyclomaticComplexMethod",
    "MagicNumber",
    "LongParameterList",
    "UNCHECKED_CAST",
    "RedundantUnitExpression"
)
class BelteVanContainerViewModel(
    private val predictor: SwipePredictor,
    private val undo: PendingActionUseCase
) : ViewModel() {

    /** One-off events for the stack screen; only live collectors get them. */
    val eventsFlow = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 64)

    /**
     * Wraps the profile and intention in a PredictionInput and unwraps the predictor's result with
     * get(), so this function does not suspend.
     */
    fun predictSwipeAction(profile: Profile, intention: Intention): Prediction =
        predictor.predict(PredictionInput(profile, intention)).get()

    /**
     * Suspending wrapper, so collectors can clear the undo state from their own coroutine.
     */
    suspend fun clearUndoState() = undo.clear()

    /** A refused relationship action shows the server's header and message. */
    suspend fun handleActionResponse(response: Resource<ActionResponse>) {
        // Any status other than ERROR or UNSUCCESSFUL returns without emitting, so success results
        // produce no event.
        if (response.status != Status.ERROR && response.status != Status.UNSUCCESSFUL) return
        // A failed response that carries no errorModel also emits nothing.
        val error = response.errorModel ?: return
        // A null header becomes an empty string, while the message is passed on unchanged.
        eventsFlow.emit(ErrorEvent(error.header.orEmpty(), error.message))
    }

    // Shows the error with a non-blank message, then rolls the swiped card back without adding it to undo.
    class AddErrorContinuation(val relationshipViewModel: BelteVanContainerViewModel, val actions: Actions) {
        /**
         * With a null errorModel, or a message that is null or blank, nothing is emitted and no
         * rollback happens, because takeIf treats a null message as not non-blank.
         */
        suspend operator fun invoke(t1: Resource<String>) {
            t1
                .errorModel
                ?.takeIf { it.message?.isNotBlank() == true }
                ?.let { errorModel ->
                    relationshipViewModel.eventsFlow.emit(
                        BlockDailyLimitReachedEvent(errorModel.header.orEmpty(), errorModel.message)
                    )
                    val el = relationshipViewModel.eventsFlow
                    // The cast throws ClassCastException for any other Actions subtype, so this
                    // continuation is only usable with SwipeNegative.
                    val currentAction = (actions as Actions.SwipeNegative).profileId()
                    el
                        .emit(RollBackEvent(UndoEntry(currentAction, PendingAction.Negative), showOverlay = false))
                    Unit
                }
                ?: Unit
        }
    }

    /**
     * invoke is not suspending, while handleActionResponse is, so the work is launched in
     * viewModelScope and is cancelled with the view model.
     */
    class ActionResponseHandler(val relationshipViewModel: BelteVanContainerViewModel) : Function1<Resource<ActionResponse>, Unit> {
        override operator fun invoke(profileStatusResult: Resource<ActionResponse>) {
            relationshipViewModel.viewModelScope.launch {
                relationshipViewModel.handleActionResponse(profileStatusResult)
            }
        }
    }

    // Same error handling as AddErrorContinuation, for the retried negative swipe.
    class SecondErrorCollector(val relationshipViewModel: BelteVanContainerViewModel, val actions: Actions) {
        /**
         * Identical to AddErrorContinuation except for the cast below.
         */
        suspend operator fun invoke(t1: Resource<String>) {
            t1
                .errorModel
                ?.takeIf { it.message?.isNotBlank() == true }
                ?.let { errorModel ->
                    relationshipViewModel.eventsFlow.emit(
                        BlockDailyLimitReachedEvent(errorModel.header.orEmpty(), errorModel.message)
                    )
                    val el = relationshipViewModel.eventsFlow
                    // Here the cast requires SwipeNegativeRetry, and any other action type throws.
                    val currentAction = (actions as Actions.SwipeNegativeRetry).profileId()
                    el
                        .emit(RollBackEvent(UndoEntry(currentAction, PendingAction.Negative), showOverlay = false))
                    Unit
                }
                ?: Unit
        }
    }

    /**
     * Same body as ActionResponseHandler, so any response goes through the shared status and error
     * checks.
     */
    class PositiveActionHandler(val relationshipViewModel: BelteVanContainerViewModel) : Function1<Resource<ActionResponse>, Unit> {
        override operator fun invoke(it: Resource<ActionResponse>) {
            relationshipViewModel.viewModelScope.launch {
                relationshipViewModel.handleActionResponse(it)
            }
        }
    }

    // Runs the predicted positive action only once per collected state.
    class PositivePredictionCollector(val alreadyFired: Ref.BooleanRef, val relationshipViewModel: BelteVanContainerViewModel, val profile: Profile, val relationshipViewModel_: RelationshipViewModel) {
        suspend operator fun invoke(it: CtaViewState) {
            // The flag is set before any suspending call, so a state collected while connect or an
            // emit is still running returns here at once.
            if (alreadyFired.element) return
            alreadyFired.element = true
            // Connect and Reconnect emit LoadMoreEvent, Accept emits RefreshEvent, and any other
            // prediction does nothing but still uses up the single firing.
            val intention = relationshipViewModel.predictSwipeAction(profile, Intention.Positive)
            when (intention) {
                Prediction.Connect -> {
                    relationshipViewModel_.connect()
                    relationshipViewModel.eventsFlow.emit(LoadMoreEvent)
                }
                Prediction.Reconnect -> {
                    relationshipViewModel_.reconnect()
                    relationshipViewModel.eventsFlow.emit(LoadMoreEvent)
                }
                Prediction.Accept -> {
                    relationshipViewModel_.accept()
                    relationshipViewModel.eventsFlow.emit(RefreshEvent)
                }
                else -> Unit
            }
        }
    }

    /**
     * Same body as ActionResponseHandler, with the same status and error checks on the response.
     */
    class NegativeSwipeHandler(val relationshipViewModel: BelteVanContainerViewModel) : Function1<Resource<ActionResponse>, Unit> {
        override operator fun invoke(it: Resource<ActionResponse>) {
            relationshipViewModel.viewModelScope.launch {
                relationshipViewModel.handleActionResponse(it)
            }
        }
    }

    // Declines only once, then shows the decline overlay and clears the undo state.
    class DeclineOverlayCollector(val alreadyFired: Ref.BooleanRef, val relationshipViewModel: RelationshipViewModel, val relationshipViewModel_: BelteVanContainerViewModel) {
        suspend operator fun invoke(it: CtaViewState) {
            // Same one-shot guard as the positive collector, using its own shared flag.
            if (alreadyFired.element) return
            alreadyFired.element = true
            relationshipViewModel.decline()
            // The overlay event is emitted before Idle, so collectors receive them in that order,
            // and the undo state is cleared only after both are emitted.
            relationshipViewModel_.eventsFlow.emit(ShowCardOverlay(Overlay.Decline))
            relationshipViewModel_.eventsFlow.emit(Idle)
            relationshipViewModel_.clearUndoState()
        }
    }
}
