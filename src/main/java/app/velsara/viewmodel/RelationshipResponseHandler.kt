package app.velsara.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import kotlinx.coroutines.launch

/**
 * Передаёт ответ на действие в [SwipeDRContainerViewModel] внутри его viewModelScope.
 * @param viewModel владелец обработки ответа.
 */
class RelationshipResponseHandler(
    private val viewModel: SwipeDRContainerViewModel
) : Function1<Resource<ActionResponse>, Unit> {
    /**
     * Запускает корутину в `viewModel.viewModelScope` и обрабатывает в ней ответ.
     */
    override fun invoke(it: Resource<ActionResponse>) {
        // Returns at once without waiting for the response to be handled; the coroutine is
        // cancelled with viewModelScope when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            viewModel.resumeRelationshipActionResponse(it)
        }
    }
}
