package jc0

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.repo.counts.CountRepository
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject

/**
 * The counts that tab titles show. A count follows the list sizes the repository holds; a tab over
 * several lists shows their sum, and a total of 0 shows no count. [panel] and the new-brand flag
 * name the container asking (4 with the new brand for matches, 2 otherwise); every panel reads the
 * same sizes.
 */
class CountViewModel @Inject constructor(private val counts: CountRepository) : ViewModel() {

    fun countForType(
        profileType: ProfileTypeConstants?,
        panel: Int,
        isshownewbrand: Boolean = false
    ): LiveData<CountModel2> = countForTypes(listOfNotNull(profileType), panel, isshownewbrand)

    fun countForTypes(
        types: List<ProfileTypeConstants>,
        panel: Int,
        isshownewbrand: Boolean = false
    ): LiveData<CountModel2> {
        val result = MediatorLiveData<CountModel2>()
        val sources = types.map { counts.count(it) }
        sources.forEach { source ->
            result.addSource(source) {
                val total = sources.sumOf { it.value ?: 0 }
                result.value = CountModel2(total.takeIf { it > 0 })
            }
        }
        return result
    }
}
