package phototracking

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.assameseshaadi.android.R
import photoupload.PhotoUploader
import java.lang.ref.WeakReference

/**
 * Follows the uploads of one photo flow ([flowId]) while its screen lives, and tells the screen
 * when one failed. It holds the screen weakly and stops with the screen's lifecycle.
 */
class PhotoUploadTracker(
    activityRef: WeakReference<out Activity>,
    private val listener: Listener,
    private val flowName: String,
    private val flowId: String
) {
    interface Listener {
        fun showErrorMessage(msgRes: Int)
    }

    init {
        (activityRef.get() as? LifecycleOwner)?.let { owner ->
            PhotoUploader.uploadEvents().observe(owner) { event ->
                if (event.flowId == flowId && event is PhotoUploader.UploadEvent.Failed) {
                    listener.showErrorMessage(R.string.photo_upload_failed)
                }
            }
        }
    }
}
