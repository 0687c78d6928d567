package profilesearch

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.complete_your_profile.search.models.Search

/**
 * What the profile-completion search screen asks of its view model: the caller's extras in, the
 * typed text in, and out the way the input is set up ([getPreselection]) and the values to pick
 * from ([getResults]).
 */
interface SearchViewModelContract {

    /** Reads "type", "mode", "text" and "hint" from the caller's extras and starts the screen. */
    fun setParameters(extras: Bundle)

    fun onQueryChanged(query: String)

    fun getPreselection(): LiveData<SearchViewModel.Preselection>

    fun getResults(): LiveData<Resource<List<Search>>>
}
