/*
 * Picks the source whose type matches the requested decorator and observes that source's stored
 * profile. Each emission is completed with the current member's gender, photo and isNriPlus flag,
 * then republished as a success Resource. A loading Resource is posted first, and a refresh is
 * requested only when the caller asks for it. Each load builds a new MediatorLiveData, which
 * follows its source only while it has an active observer.
 */
package profilesource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile

class DecoratedProfileLoader(
    private val prefs: IPreferenceHelper,
    private val prefUtil: PreferenceUtil,
    private val decoratedSources: Set<ProfileSource>,
) : ProfileLoader {

    /**
     * Completes the profile in place, then posts it; a null profile skips completion but is still
     * posted as success with null data.
     */
    private fun publishProfile(
        result: MutableLiveData<Resource<Profile>>,
        profile: Profile?,
    ) {
        // The member's own photo is passed on only for these photo statuses
        val visibleStatuses =
            listOf(
                PhotoStatus.show_photo.toString(),
                PhotoStatus.password.toString(),
                PhotoStatus.when_i_contact.toString(),
                PhotoStatus.only_when_i_contact.toString(),
            )
        // The member's image path goes out only when their photo status string equals one of the
        // four listed; any other status sends null.
        val photoPath =
            if (visibleStatuses.contains(prefs.memberInfo.photoGraphStatus)) {
                prefs.memberInfo.imagePath
            } else {
                null
            }
        profile?.makeCompleteProfile(
            currentMemberGender = prefs.memberInfo.gender,
            currentMemberImage = photoPath,
            isNriPlus = isNriPlusMember(),
        )
        result.postValue(Resource.success(profile))
    }

    /**
     * True only for a stored value equal to "true" ignoring case; a missing preference counts as
     * false.
     */
    private fun isNriPlusMember(): Boolean =
        prefUtil.getPreference(modelKey = "is_member_nri_plus")
            ?.equals(other = "true", ignoreCase = true) ?: false

    override fun loadProfile(
        profileId: String,
        decorator: DECORATOR,
        refresh: Boolean,
    ): LiveData<Resource<Profile>> {
        // The first source with a matching type wins; if none matches, the call throws before any
        // LiveData is built.
        val sourceRoom = decoratedSources.firstOrNull({ it.type == decorator })
            ?: throw IllegalArgumentException("Decorator Source Not Found")
        val resultData = MediatorLiveData<Resource<Profile>>()
        // Posted rather than set, so this can run off the main thread; observers receive it
        // asynchronously.
        resultData.postValue(Resource.loading(null))
        resultData.addSource(sourceRoom.observeProfile(profileId)) {
            publishProfile(resultData, it)
        }
        // Without refresh the result carries only what the source's store already holds.
        if (refresh) {
            sourceRoom.refreshProfile(profileId)
        }
        return resultData
    }
}
