package photos

import com.zalvara.android.ui.contextual_photo.PhotoUploadDelegateActivity
import com.zalvara.android.ui.contextual_photo.ui.ContextualPhotoBCaseBottomSheet

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface PhotosComponent {
    fun injectPhotoUploadDelegateActivity(activity: PhotoUploadDelegateActivity)
    fun injectContextualPhotoBCaseBottomSheet(sheet: ContextualPhotoBCaseBottomSheet)
}
