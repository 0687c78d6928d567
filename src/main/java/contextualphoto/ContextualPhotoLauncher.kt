package contextualphoto

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.contextual_photo.ui.ContextualPhotoBCaseBottomSheet
import javax.inject.Inject

/**
 * After the member connects with someone, asks a member who has no photo to add one, since
 * members with a photo get more responses. A member whose photo is saved is never asked.
 */
class ContextualPhotoLauncher @Inject constructor(private val preferenceHelper: AppPreferenceHelper) {

    /** True when the member's saved info has no photo. */
    fun canLaunch(): Boolean = preferenceHelper.memberInfo.imagePath.isNullOrEmpty()

    /** Shows the contextual photo sheet for the connected profile over the screen of [fragmentManager]. */
    fun launch(fragmentManager: FragmentManager, context: Context, profileId: String, source: String) {
        if (!canLaunch() || fragmentManager.isStateSaved) return
        ContextualPhotoBCaseBottomSheet().apply { arguments = bundleOf("profile_id" to profileId, "evtref" to source) }
            .show(fragmentManager, ContextualPhotoBCaseBottomSheet::class.java.simpleName)
    }
}
