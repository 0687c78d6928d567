package profilesearch

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.complete_your_profile.search.models.Search
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The profile-completion search. Mode [MODE_CUSTOM_ALLOWED] (employers, colleges) is a typed
 * search of an open list: the results follow the typed text and the text itself may be picked as
 * a custom value. Any other mode shows the whole fixed list to pick from, the current value
 * selected, with nothing typed and no custom value.
 */
class SearchViewModel @Inject constructor(
    private val repository: SearchRepository,
    private val dispatchers: AppCoroutineDispatchers,
    private val context: Context
) : ViewModel(), SearchViewModelContract {

    /**
     * How the screen's input is set up: whether the member types ([isSearchable]), whether the
     * typed text may be picked ([isCustomAllowed], offered as [getCustomText]), the hint, the
     * text first shown and the value marked as selected in the list.
     */
    data class Preselection(
        private val searchable: Boolean,
        private val customAllowed: Boolean,
        private val hint: String,
        private val text: String,
        private val selectedValue: String,
        private val customText: String
    ) {
        fun isSearchable() = searchable
        fun isCustomAllowed() = customAllowed
        fun getHint() = hint
        fun getText() = text
        fun getSelectedValue() = selectedValue
        fun getCustomText() = customText

        internal fun typed(query: String) = copy(selectedValue = query, customText = if (customAllowed) query else "")
    }

    private val preselection = MutableLiveData<Preselection>()
    private val results = MutableLiveData<Resource<List<Search>>>()
    private var type = ""
    private var loading: Job? = null

    override fun getPreselection(): LiveData<Preselection> = preselection

    override fun getResults(): LiveData<Resource<List<Search>>> = results

    override fun setParameters(extras: Bundle) {
        type = extras.getString("type") ?: ""
        val open = extras.getInt("mode") == MODE_CUSTOM_ALLOWED
        val text = extras.getString("text") ?: ""
        val hint = extras.getString("hint")?.takeIf { it.isNotBlank() } ?: context.getString(hintOf(type))
        preselection.value = Preselection(open, open, hint, text, text, "")
        // A typed search starts from the text the screen puts in its input; a fixed list loads whole.
        if (!open) load("")
    }

    override fun onQueryChanged(query: String) {
        val current = preselection.value ?: return
        if (!current.isSearchable()) return
        val typed = query.trim()
        preselection.value = current.typed(typed)
        if (typed.isEmpty()) {
            loading?.cancel()
            results.value = Resource.success(emptyList())
        } else {
            load(typed)
        }
    }

    /** Only the answer to the latest query is shown; an empty answer is reported as an error. */
    private fun load(query: String) {
        loading?.cancel()
        results.value = Resource.loading(null)
        loading = viewModelScope.launch(dispatchers.main) {
            val found = withContext(dispatchers.networkIO) { repository.search(type, query) }
            results.value = when {
                found.status != Status.SUCCESS ->
                    Resource.error(found.message ?: context.getString(R.string.profile_search_failed), null)
                found.data.isNullOrEmpty() -> Resource.error(context.getString(R.string.profile_search_no_results), null)
                else -> found
            }
        }
    }

    private fun hintOf(type: String): Int = when (type) {
        "industry_occupation" -> R.string.profile_search_hint_occupation
        "working_with" -> R.string.profile_search_hint_working_with
        "colleges" -> R.string.profile_search_hint_college
        "employers" -> R.string.profile_search_hint_employer
        else -> R.string.profile_search_hint
    }

    companion object {
        /** The callers' mode for employers and colleges; 442 is every fixed list. */
        const val MODE_CUSTOM_ALLOWED = 423
    }
}
