package photoupload

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import app.di.InjectorHolder
import callback.PhotoSourceCallback
import java.io.ByteArrayOutputStream

/**
 * Takes the registration photo from a source and uploads it. The camera returns its picture to
 * the screen (request [REQUEST_CAMERA]), which passes it to [cameraIntentHelper]; gallery and
 * Facebook photos are picked and uploaded by [PhotoPickUploadActivity], which answers with result
 * code [PhotoPickUploadActivity.RESULT_UPLOADED] under [REQUEST_GALLERY] or [REQUEST_FACEBOOK].
 */
class PhotoUploadHelper(
    private val activity: Activity,
    private val callback: Callback,
    private val sourceCallback: PhotoSourceCallback
) {
    interface Callback {
        fun onUploadComplete()
        fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun continueAfterUpload()
    }

    private val uploader: PhotoUploader by lazy {
        PhotoUploader(InjectorHolder.injector.getApiRetrofitClient().create(PhotoUploadApi::class.java))
    }

    /** Set while a camera picture is awaited. */
    var cameraIntentHelper: CameraIntentHelper? = null
        private set

    fun openCamera(flowName: String, flowId: String, frontCamera: Boolean, onUploaded: (() -> Unit)?) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (frontCamera) intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        cameraIntentHelper = CameraIntentHelper(flowName, flowId, onUploaded)
        activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    fun openGallery(flowName: String, flowId: String) {
        activity.startActivityForResult(
            PhotoPickUploadActivity.intent(activity, PhotoPickUploadActivity.SOURCE_GALLERY, flowName, flowId),
            REQUEST_GALLERY
        )
    }

    fun openFacebook(flowName: String, flowId: String) {
        activity.startActivityForResult(
            PhotoPickUploadActivity.intent(activity, PhotoPickUploadActivity.SOURCE_FACEBOOK, flowName, flowId),
            REQUEST_FACEBOOK
        )
    }

    /** A Facebook login result: back in, the Facebook photos are offered again. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FACEBOOK_LOGIN && resultCode == Activity.RESULT_OK) {
            sourceCallback.openFacebook()
        }
    }

    /** Uploads the camera's picture, then runs the camera flow's end (or the screen's). */
    inner class CameraIntentHelper(
        private val flowName: String,
        private val flowId: String,
        private val onUploaded: (() -> Unit)?
    ) {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK) return
            val bitmap = data?.extras?.get("data") as? Bitmap ?: return
            val bytes = ByteArrayOutputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                it.toByteArray()
            }
            cameraIntentHelper = null
            uploader.upload(bytes, flowName, flowId) { success ->
                if (success) activity.runOnUiThread { onUploaded?.invoke() ?: callback.onUploadComplete() }
            }
        }
    }

    companion object {
        const val REQUEST_FACEBOOK = 1
        const val REQUEST_CAMERA = 100
        const val REQUEST_GALLERY = 1003
        const val REQUEST_FACEBOOK_LOGIN = 64206
    }
}
