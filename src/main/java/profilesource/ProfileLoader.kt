/*
 * Contract for getting a profile as LiveData of Resource, choosing the source by decorator and
 * optionally requesting a refresh.
 */
package profilesource

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile

interface ProfileLoader {
    fun loadProfile(
        profileId: String,
        decorator: DECORATOR,
        refresh: Boolean,
    ): LiveData<Resource<Profile>>
}
