package refine

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse

/** The listing's refine: its state, and the profiles acted on that leave the refined list. */
interface RefineController {
    fun getRefineState(): LiveData<RefineUiState>
    fun consumeRefineState()
    fun handleActionResponse(resource: Resource<ActionResponse>)
    fun removeProfile(profileId: String)
}
