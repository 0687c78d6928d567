/*
 * Tests the activity that the image picker sheet opens. With "gallery" it starts
 * PhotoPickUploadActivity, passes on the event reference and finishes at once. With "camera" it
 * starts image capture for a result and stays open until that result comes back.
 */
package com.zalvara.android.ui.contextual_photo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photoupload.PhotoPickUploadActivity

/**
 * Each test grants one permission before launch, so the activity runs without a permission prompt.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoUploadDelegateActivityTest {
    /**
     * The intent names the activity class by string. The "event_ref" extra is "inbox" and
     * "event_location" is "card".
     */
    private fun open(source: String, permission: String): PhotoUploadDelegateActivity {
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(permission)
        // The extras that the image picker sheet sends.
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), "com.zalvara.android.ui.contextual_photo.PhotoUploadDelegateActivity")
            .putExtra("open", source).putExtra("event_ref", "inbox").putExtra("event_location", "card")
        return Robolectric.buildActivity(PhotoUploadDelegateActivity::class.java, intent).setup().get()
    }

    @Test
    fun galleryOpensThePickerForTheEventAndEndsAtOnce() {
        val activity = open("gallery", Manifest.permission.READ_EXTERNAL_STORAGE)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoPickUploadActivity::class.java.name, next.component?.className)
        // The check only needs some extra value to be "inbox", whatever key the activity puts it
        // under.
        assertTrue(next.extras!!.keySet().any { next.extras!!.get(it) == "inbox" })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cameraWaitsForThePictureAndACancelEndsIt() {
        val activity = open("camera", Manifest.permission.CAMERA)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        // The camera is started with request code 100, and a result for it is expected back.
        assertEquals(100, started.requestCode)
        assertFalse(activity.isFinishing)
        // receiveResult delivers a canceled result for the started intent, as when the camera
        // closes without a picture.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }
}
