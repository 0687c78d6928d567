/*
 * Acts as a short-lived bridge that picks a photo source from the intent, asks for the matching
 * permission and hands off to PhotoUploadUtility to open the gallery, camera or Facebook gallery.
 * onCreate reads the extras first, then builds the permission helper and the utility, and requests
 * permission only after that, because the listeners read captureFrom, eventRef and eventLocation.
 * Grants arrive through onRequestPermissionsResult and the permission listener. onActivityResult
 * then finishes the activity or forwards camera and Facebook results to the utility.
 */
package com.zalvara.android.ui.contextual_photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import photoupload.PhotoUploadHelper.CameraIntentHelper
import di.AppInjector
import facebookphoto.FacebookPhotoHelper
import permissions.PermissionHelper
import photoupload.PhotoUploadUtility

class PhotoUploadDelegateActivity : AppCompatActivity() {
    private var permissionHelper: PermissionHelper? = null
    lateinit var eventRef: String
    lateinit var eventLocation: String
    lateinit var photoUploadUtility: PhotoUploadUtility
    /**
     * Read by the permission listener to decide which source to open once access is granted.
     */
    lateinit var captureFrom: CapturePhotoType

    private val uploadListener = object : PhotoUploadUtility.ResultListener {
        override fun showError(status: Int) {
            logDebug("resultListent/showError:" + status)
        }
    }
    private val facebookListener = object : FacebookPhotoHelper.ResponseListener {
        override fun onResponse() = logDebug("FacebookResponseEvent")
    }

    private val permissionListener = object : PermissionHelper.PermissionListener {
        override fun onPermissionGranted(requestCode: Int) {
            when (captureFrom) {
                // The gallery branch finishes right after opening. The camera and Facebook gallery
                // branches keep the activity alive to receive their results in onActivityResult.
                CapturePhotoType.gallery -> {
                    photoUploadUtility.openGallery(eventRef, eventLocation)
                    finish()
                }
                CapturePhotoType.camera -> {
                    photoUploadUtility.openCamera(eventRef, eventLocation, true)
                }
                CapturePhotoType.facebook_gallery -> {
                    photoUploadUtility.openFacebookGallery(eventRef, eventLocation)
                }
                else -> {
                }
            }
        }

        // Giving up on the permission ends the activity without opening any source.
        override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, code: Int) {
            logDebug("onPremissionRejectedManyTimes: " + captureFrom.name)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logDebug("Activity Result result: $resultCode request: $requestCode")

        // Any result other than RESULT_OK ends the activity, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }

        when (requestCode) {
            1 -> finish()
            // Results for code 100 go to the utility's camera intent helper before the activity
            // finishes.
            100 -> {
                forwardActivityResult(requestCode, resultCode, data)
                finish()
            }
            // This code is passed to the utility's Facebook handler, and the activity is not
            // finished here.
            64206 -> photoUploadUtility.onFacebookActivityResult(requestCode, resultCode, data)
            else -> finish()
        }
    }

    private fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            val helper: CameraIntentHelper? = photoUploadUtility.getCameraIntentHelper()
            helper?.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            print(e.message)
            e.message
        }
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        eventRef = extras?.getString("event_ref") ?: ""
        eventLocation = extras?.getString("event_location") ?: ""
        // A missing open extra defaults to gallery. valueOf throws IllegalArgumentException for
        // any name that is not a CapturePhotoType constant.
        val openFrom = extras?.getString("open") ?: CapturePhotoType.gallery.name
        captureFrom = CapturePhotoType.valueOf(openFrom)
    }

    private fun requestPermissionForSource() {
        when (captureFrom) {
            CapturePhotoType.gallery -> permissionHelper?.requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 762)
            CapturePhotoType.camera -> permissionHelper?.requestPermissions(arrayOf(android.Manifest.permission.CAMERA), 763)
            // The Facebook gallery opens directly, with no permission request.
            CapturePhotoType.facebook_gallery -> photoUploadUtility.openFacebookGallery(eventRef, eventLocation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInjector.getComponent().injectPhotoUploadDelegateActivity(this)

        readIntentExtras()

        permissionHelper = PermissionHelper(this).apply { setPermissionListener(permissionListener) }

        photoUploadUtility = PhotoUploadUtility(this, uploadListener, facebookListener)

        requestPermissionForSource()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results are routed to the helper, which calls back into permissionListener.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        if (captureFrom == CapturePhotoType.camera) {
        }
    }

    fun logDebug(log: String) {
        // Intentionally a no-op; messages are discarded.
    }
}
