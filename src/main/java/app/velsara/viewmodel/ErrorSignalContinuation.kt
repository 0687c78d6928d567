package app.velsara.viewmodel

import app.undo.UndoRequest
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction

/**
 * Обрабатывает ответ бэкенда: если в нём есть ошибка с непустым сообщением, эмитит
 * [ErrorSignal] и событие отмены в [eventFlow][SwipeDRContainerViewModel.eventFlow].
 * @param viewModel владелец eventFlow.
 * @param profileHolder действие, из которого берётся id профиля для отмены.
 */
class ErrorSignalContinuation(
    private val viewModel: SwipeDRContainerViewModel,
    private val profileHolder: SwipeContainerLikable
) : suspend (Resource<String>) -> Unit {
    /**
     * Эмитит [ErrorSignal] с заголовком и текстом ошибки, затем инструкцию отмены
     * с [PendingAction.Negative].
     * @param resource ответ бэкенда.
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
        // profileHolder must be a ProfileMatchAction, or the cast throws after the ErrorSignal has
        // already gone out.
        val profile = profileHolder as ProfileMatchAction
        val undo = UndoRequest(
            profileId = profile.profileId,
            undo = PendingAction.Negative
        )
        // This comes after the ErrorSignal, so collectors see the error before the batch undo.
        viewModel.getMatchFlow().emit(
            BelteVanContainerViewModel(
                request = undo,
                isBatch = true
            )
        )
    }
}
