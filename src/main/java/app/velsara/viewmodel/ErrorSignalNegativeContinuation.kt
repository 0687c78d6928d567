package app.velsara.viewmodel

import app.undo.UndoRequest
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction

/**
 * То же, что [ErrorSignalContinuation], но событие отмены эмитится с `isBatch = false`.
 * @param viewModel владелец eventFlow.
 * @param profileHolder действие, из которого берётся id профиля для отмены.
 */
class ErrorSignalNegativeContinuation(
    private val viewModel: SwipeDRContainerViewModel,
    private val profileHolder: SwipeContainerLikable
) : suspend (Resource<String>) -> Unit {
    /**
     * Если [resource] несёт ошибку с непустым сообщением, эмитит [ErrorSignal] с заголовком
     * и текстом ошибки, затем инструкцию отмены с [PendingAction.Negative].
     * @param resource ответ бэкенда (возможно, содержащий ошибку).
     */
    override suspend operator fun invoke(resource: Resource<String>) {
        // Without an error model nothing is emitted.
        val error = resource.errorModel ?: return
        // A null, empty or whitespace-only message does not count as an error, so neither the
        // signal nor the undo is emitted.
        val isRealError = error.message?.takeIf { it.isNotBlank() } != null
        if (!isRealError) return
        viewModel.getMatchFlow().emit(
            ErrorSignal(
                error.header.toString(),
                error.message
            )
        )
        // profileHolder must be a ProfileSwipeAction, or the cast throws after the ErrorSignal has
        // already gone out.
        val profile = profileHolder as ProfileSwipeAction
        val undo = UndoRequest(
            profileId = profile.profileId,
            undo = PendingAction.Negative
        )
        // This comes after the ErrorSignal, so collectors see the error before the single,
        // non-batch undo.
        viewModel.getMatchFlow().emit(
            BelteVanContainerViewModel(
                request = undo,
                isBatch = false
            )
        )
    }
}
