package photoupload

import android.app.Activity
import android.content.Intent
import callback.PhotoSourceCallback
import facebookphoto.FacebookPhotoHelper

/**
 * The contextual photo upload's sources (gallery, camera, Facebook) for a screen that opens one
 * source and ends: each is taken and uploaded through [PhotoUploadHelper] under the event's
 * reference and location. A Facebook login result is told to the Facebook listener.
 */
class PhotoUploadUtility(
    activity: Activity,
    private val resultListener: ResultListener,
    private val facebookListener: FacebookPhotoHelper.ResponseListener
) {
    interface ResultListener {
        fun showError(status: Int)
    }

    private val helper = PhotoUploadHelper(activity, object : PhotoUploadHelper.Callback {
        override fun onUploadComplete() = Unit
        override fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
        override fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
        override fun continueAfterUpload() = Unit
    }, object : PhotoSourceCallback {
        override fun requestCameraPermission() = Unit
        override fun requestGalleryPermission() = Unit
        override fun openFacebook() = facebookListener.onResponse()
        override fun hideAddPhotoDialog() = Unit
    })

    fun openGallery(eventRef: String, eventLocation: String) = helper.openGallery(eventRef, eventLocation)

    fun openCamera(eventRef: String, eventLocation: String, frontCamera: Boolean) =
        helper.openCamera(eventRef, eventLocation, frontCamera, null)

    fun openFacebookGallery(eventRef: String, eventLocation: String) = helper.openFacebook(eventRef, eventLocation)

    fun onFacebookActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        helper.onActivityResult(requestCode, resultCode, data)

    /** The camera's pending picture, or null when no camera picture is awaited. */
    fun getCameraIntentHelper(): PhotoUploadHelper.CameraIntentHelper? = helper.cameraIntentHelper
}
