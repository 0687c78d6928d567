package contextualphoto

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import javax.inject.Inject
import navigation.MyShaadiNavigator

/**
 * After the member connects with someone, asks a member who has no photo to add one, since
 * members with a photo get more responses. A member whose photo is saved is never asked.
 */
class ContextualPhotoLauncher @Inject constructor(private val preferenceHelper: AppPreferenceHelper) {

    /** True when the member's saved info has no photo. */
    fun canLaunch(): Boolean = preferenceHelper.memberInfo.imagePath.isNullOrEmpty()

    /** Shows the prompt over the screen of [fragmentManager]; "Add photo" opens My Photos. */
    fun launch(fragmentManager: FragmentManager, context: Context, profileId: String, source: String) {
        if (!canLaunch() || fragmentManager.isStateSaved) return
        AlertDialog.Builder(context)
            .setMessage(R.string.contextual_photo_prompt)
            .setPositiveButton(R.string.contextual_photo_add) { _, _ ->
                MyShaadiNavigator(context).openMyPhotos(false, source, null, false)
            }
            .setNegativeButton(R.string.contextual_photo_later, null)
            .show()
    }
}
