package refine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.matchesRefine.MatchesRefineData
import javax.inject.Inject

/**
 * Holds the listing's refine state. An applied refine is emitted once (the screen consumes it);
 * profiles acted on successfully, or removed, are kept out of the refined list.
 */
class RefineViewModel @Inject constructor() : ViewModel(), RefineController {
    private val state = MutableLiveData<RefineUiState>(RefineIdle)
    private val removed = LinkedHashSet<String>()

    val removedProfiles: Set<String> get() = removed

    override fun getRefineState(): LiveData<RefineUiState> = state

    fun applyRefine(data: MatchesRefineData) {
        state.value = RefineApplied(data)
    }

    override fun consumeRefineState() {
        state.value = RefineIdle
    }

    override fun handleActionResponse(resource: Resource<ActionResponse>) {
        if (resource.status == Status.SUCCESS) resource.data?.let { removeProfile(it.profileId) }
    }

    override fun removeProfile(profileId: String) {
        removed.add(profileId)
    }
}
