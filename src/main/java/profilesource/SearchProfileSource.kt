/*
 * Search-typed profile source: observes a profile through the DAO's search query and, through the
 * shared base refresh, asks the detail repository to refresh with DECORATOR.SEARCH.
 */
package profilesource

import androidx.lifecycle.LiveData
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile
import profile.detail.ProfileDetailRepo
import profiledb.ProfileDao

class SearchProfileSource(
    private val profileDao: ProfileDao,
    profileDetailRepo: ProfileDetailRepo,
) : BaseProfileSource(profileDetailRepo = profileDetailRepo) {
    override val type: DECORATOR = DECORATOR.SEARCH

    override fun observeProfile(profileId: String): LiveData<Profile?> =
        profileDao.searchProfile(profileId)
}
