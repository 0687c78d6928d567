package app.velsara.viewmodel

import relationship.CtaViewState
import relationship.RelationshipViewModel
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import kotlin.jvm.internal.Ref

/**
 * Срабатывает только один раз: общий [flag] отсекает повторные вызовы.
 */
class OverlayEmitContinuation(
    private val flag: Ref.BooleanRef,
    private val relationshipViewModel: RelationshipViewModel,
    private val viewModel: SwipeDRContainerViewModel,
    private val matchAction: SwipeContainerLikable
) {
    /**
     * Если [flag] ещё не установлен — устанавливает его, закрывает [RelationshipViewModel],
     * эмитит [NoOpResult] и [OverlayEvent] с [Overlay.Decline], затем очищает очередь отмены
     * и обновляет счётчики.
     * @param ctaViewState не используется.
     */
    suspend operator fun invoke(ctaViewState: CtaViewState) {
        // The flag is set before any suspending call, so every later invoke returns here, even one
        // made while this one is suspended.
        if (flag.element) return
        flag.element = true
        relationshipViewModel.decline()
        viewModel.getMatchFlow().emit(NoOpResult)
        viewModel.getMatchFlow().emit(OverlayEvent(Overlay.Decline))
        viewModel.resumeClearUndoQueue()
        // matchAction must be a SwipeMatchAction, or the cast throws after the overlay events have
        // already been emitted. Counts are updated last, after the undo queue is cleared.
        val swipe = matchAction as SwipeMatchAction
        viewModel.resumeUpdateCounts(swipe.profileId, swipe.firstCount, swipe.secondCount)
    }
}
