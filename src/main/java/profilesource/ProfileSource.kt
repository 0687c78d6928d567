/*
 * Contract for one decorator type's profile store: observe a profile that may be null, and request
 * its refresh.
 */
package profilesource

import androidx.lifecycle.LiveData
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile

interface ProfileSource {
    fun observeProfile(profileId: String): LiveData<Profile?>
    fun refreshProfile(profileId: String)
    val type: DECORATOR
}
