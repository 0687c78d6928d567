package profile.detail

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The profiles stored on the device, by the list they were shown from. */
interface ProfileRepository {
    /** The ids of the stored profiles of that list type. */
    suspend fun getProfiles(type: ProfileTypeConstants): List<String>
}
