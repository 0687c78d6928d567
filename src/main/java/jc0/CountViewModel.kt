package jc0

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject

/**
 * The counts that tab titles show. A count follows the list sizes that the lists write (CountsRepository); a tab over
 * several lists shows their sum, and a total of 0 shows no count. [panel] and the new-brand flag
 * name the container asking (4 with the new brand for matches, 2 otherwise); every panel reads the
 * same sizes.
 */
class CountViewModel @Inject constructor(private val counts: CountsRepository) : ViewModel() {

    fun countForType(
        profileType: ProfileTypeConstants?,
        panel: Int,
        isshownewbrand: Boolean = false
    ): LiveData<CountModel2> = countForTypes(listOfNotNull(profileType), panel, isshownewbrand)

    fun countForTypes(
        types: List<ProfileTypeConstants>,
        panel: Int,
        isshownewbrand: Boolean = false
    ): LiveData<CountModel2> = Transformations.map(counts.getCounts()) { entries ->
        CountModel2(types.sumOf { entries[it]?.totalMatches ?: 0 }.takeIf { it > 0 })
    }
}
