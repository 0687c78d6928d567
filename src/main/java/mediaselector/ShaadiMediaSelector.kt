/*
 * Lets a screen take or pick photos from the camera, the gallery or Facebook, then upload them.
 * initialize must run first: until then the helper, launchers and config are null, so the open
 * calls launch nothing and tracking is skipped. Camera and gallery ask for permission through the
 * helper before launching. The screen passes each launcher's result back to an on…Received method,
 * which hands the URIs to uploadAll. uploadAll reports processed and then, after every upload
 * answers, selected or cancelled to the listener.
 */
package mediaselector

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import com.zalvara.android.file_access.presentation.controller.MediaSource
import kh0.ExperimentTracker
import permissions.PermissionHelper
import photoupload.PhotoUploader
import javax.inject.Inject

/**
 * Gets a photo from the camera, the gallery or Facebook for a screen and uploads it. Camera and
 * gallery first ask for their permission through the screen's [PermissionHelper]; the pickers run
 * through the screen's result launchers, whose results the screen passes back here. Each opened
 * source is tracked with the config's event and action.
 */
class ShaadiMediaSelector @Inject constructor(
    private val context: Context,
    private val uploader: PhotoUploader,
    private val tracker: ExperimentTracker
) {
    private var permissionHelper: PermissionHelper? = null
    private var cameraLauncher: ActivityResultLauncher<Uri>? = null
    private var galleryLauncher: ActivityResultLauncher<Int>? = null
    private var facebookLauncher: ActivityResultLauncher<Int>? = null
    private var config: MediaSelectorConfig? = null
    private var listener: MediaSelectionListener? = null
    /**
     * Set just before the camera launches and cleared when its result arrives, so each result is
     * matched to the entry inserted for it.
     */
    private var pendingCameraUri: Uri? = null

    fun initialize(
        permissionHelper: PermissionHelper,
        cameraLauncher: ActivityResultLauncher<Uri>,
        galleryLauncher: ActivityResultLauncher<Int>,
        facebookLauncher: ActivityResultLauncher<Int>,
        config: MediaSelectorConfig
    ) {
        this.permissionHelper = permissionHelper
        this.cameraLauncher = cameraLauncher
        this.galleryLauncher = galleryLauncher
        this.facebookLauncher = facebookLauncher
        this.config = config
    }

    fun setMediaSelectionListener(listener: MediaSelectionListener) {
        this.listener = listener
    }

    fun openCamera() {
        // Tracked before the permission request, so a denied request is still counted.
        track { it.cameraAction }
        withPermission(Manifest.permission.CAMERA, REQUEST_CAMERA) {
            val uri = newCameraUri()
            // The MediaStore insert failed, so there is nowhere for the capture to go and the
            // listener is told it was cancelled.
            if (uri == null) {
                listener?.onMediaCancelled(MediaSource.CAMERA)
            } else {
                pendingCameraUri = uri
                cameraLauncher?.launch(uri)
            }
        }
    }

    fun openGallery() {
        track { it.galleryAction }
        withPermission(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_GALLERY) { galleryLauncher?.launch(1) }
    }

    fun openFacebook() {
        track { it.facebookAction }
        // Facebook needs no permission here and is asked for at most MAX_FACEBOOK_PHOTOS.
        facebookLauncher?.launch(MAX_FACEBOOK_PHOTOS)
    }

    fun onCameraImageReceived(success: Boolean) {
        val uri = pendingCameraUri
        pendingCameraUri = null
        // A failed capture, or a result with no pending entry such as a second call, reports
        // cancelled. When there is a pending entry, that entry is deleted first so no blank image
        // is left behind.
        if (!success || uri == null) {
            if (uri != null) context.contentResolver.delete(uri, null, null)
            listener?.onMediaCancelled(MediaSource.CAMERA)
            return
        }
        uploadAll(listOf(uri), MediaSource.CAMERA)
    }

    /**
     * Only the first gallery URI is uploaded.
     */
    fun onGalleryImagesReceived(uris: List<Uri>) = uploadAll(uris.take(1), MediaSource.GALLERY)

    /**
     * For example, 7 URIs upload only the first 5.
     */
    fun onFacebookImagesReceived(uris: List<Uri>) = uploadAll(uris.take(MAX_FACEBOOK_PHOTOS), MediaSource.FACEBOOK)

    /** The member passed on adding a photo: tracked as the "skip" action. */
    fun onSkipClicked() = track { SKIP_ACTION }

    /** Tracks [action] under the config's event, flow name and flow id; nothing before [initialize]. */
    fun trackEvent(action: String) = track { action }

    /** Processed when photos were picked; selected once every photo is uploaded; cancelled when none was picked or one failed. */
    private fun uploadAll(uris: List<Uri>, source: MediaSource) {
        // Nothing was picked, so the listener gets cancelled without processed.
        if (uris.isEmpty()) {
            listener?.onMediaCancelled(source)
            return
        }
        listener?.onMediaProcessed(source)
        val flowName = config?.flowName.orEmpty()
        val flowId = config?.flowId.orEmpty()
        // Counts answers down. For 3 URIs where the second fails, remaining goes 3, 2, 1, 0 with
        // failed set, so cancelled is reported once, at zero.
        var remaining = uris.size
        var failed = false
        for (uri in uris) {
            uploader.upload(context.contentResolver, uri, flowName, flowId) { success ->
                if (!success) failed = true
                remaining--
                if (remaining == 0) {
                    if (failed) listener?.onMediaCancelled(source) else listener?.onMediaSelected(source)
                }
            }
        }
    }

    private fun withPermission(permission: String, requestCode: Int, action: () -> Unit) {
        // Without initialize there is no helper, so neither the action nor any listener callback
        // runs.
        val helper = permissionHelper ?: return
        // Each request replaces the helper's listener, so only the latest request's action can
        // run.
        helper.setPermissionListener(object : PermissionHelper.PermissionListener {
            override fun onPermissionGranted(requestCode: Int) = action()
            override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
                // The request code tells the camera apart from the gallery; every code other than
                // REQUEST_CAMERA is reported as the gallery.
                listener?.onMediaCancelled(if (requestCode == REQUEST_CAMERA) MediaSource.CAMERA else MediaSource.GALLERY)
            }
        })
        helper.requestPermissions(arrayOf(permission), requestCode)
    }

    /**
     * Any exception from the insert becomes null, which openCamera reports as cancelled.
     */
    private fun newCameraUri(): Uri? = try {
        context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") }
        )
    } catch (e: Exception) {
        null
    }

    private fun track(action: (MediaSelectorConfig) -> String) {
        // Nothing is tracked until initialize has set a config.
        val config = config ?: return
        tracker.track(mapOf("event_type" to config.event.name, "action" to action(config),
            "flow_name" to config.flowName, "flow_id" to config.flowId))
    }

    companion object {
        /**
         * Distinct codes let the rejection callback name the right source.
         */
        const val REQUEST_CAMERA = 763
        const val REQUEST_GALLERY = 762
        const val MAX_FACEBOOK_PHOTOS = 5
        const val SKIP_ACTION = "skip"
    }
}
