package photos

import com.zalvara.android.ui.contextual_photo.PhotoUploadDelegateActivity

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface PhotosComponent {
    fun injectPhotoUploadDelegateActivity(activity: PhotoUploadDelegateActivity)
}
