package homenav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject

/**
 * The bottom navigation's tab counts. A tab over several lists shows their sum, following the
 * counts that the lists' loads store; [panel] and the new-brand flag name the asking container and
 * every panel reads the same counts.
 */
class HomeBottomNavViewModel @Inject constructor(private val counts: CountsRepository) : ViewModel() {

    fun countsForPages(pages: List<ProfileTypeConstants>, panel: Int, isshownewbrand: Boolean): LiveData<CountModel2> {
        val result = MediatorLiveData<CountModel2>()
        result.addSource(counts.getCounts()) { byType ->
            val entries = pages.mapNotNull { byType[it] }
            result.value = CountModel2(entries.sumOf { it.newCount }, entries.sumOf { it.totalMatches })
        }
        return result
    }
}
