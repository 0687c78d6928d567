package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.tracking.ContextualPhotoUploadFirebaseEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import kh0.ExperimentTracker
import kotlinx.coroutines.Dispatchers
import profileapi.ProfileDetailApi
import javax.inject.Inject

/**
 * The contextual photo prompt's data: the signed-in member's name and the profile that the member
 * just connected with, whose photo, name and gender the prompt shows.
 */
class ContextualPhotoDialogViewModel @Inject constructor(
    private val api: ProfileDetailApi,
    private val prefs: IPreferenceHelper,
    private val tracker: ExperimentTracker
) : ViewModel() {

    /** What the prompt shows of the other profile. */
    data class ProfileData(val photoUrl: String?, val displayName: String?, val gender: GenderEnum?)

    /** The signed-in member's display name. */
    fun getUserName(): String = prefs.loggerMemberName

    /** Loading first, then the profile's result (its status and message kept). */
    fun getProfile(profileId: String): LiveData<Resource<ProfileData>> = liveData(Dispatchers.IO) {
        emit(Resource.loading<ProfileData>(null))
        val result = api.getMemberProfile(prefs.getMemberLogin(), profileId)
        emit(result.modifyData(result.data?.let { profile ->
            ProfileData(
                photoUrl = profile.basic.photo ?: profile.photoDetails.displayPicture?.semiLargeImage,
                displayName = profile.basic.displayName,
                gender = profile.basic.gender?.let { GenderEnum.getEnum(it) }
            )
        }))
    }

    /** The prompt was closed, by the member or after a photo was picked. */
    fun onDialogDismissed() {
        tracker.track(mapOf(
            "event_type" to TrackableEvent.contextual_photo_upload.name,
            "action" to ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_dismissed.name
        ))
    }
}
