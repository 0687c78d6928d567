/*
 * Starts PhotoPickUploadActivity with the gallery source against a local Backend, answers its
 * picker with a small file, and recreates it as a screen turn while the upload runs. The result
 * code is read from the recreated instance, so the upload's outcome must reach the activity that
 * is now on screen.
 */
package photoupload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.di.AppGraphModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.idleUntil
import java.io.File

/** Picking and uploading photos: the screen on show answers once the uploads end. */
@RunWith(RobolectricTestRunner::class)
class PhotoPickUploadActivityTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun turningTheScreenMidUploadStillAnswersUploaded() {
        val app = RuntimeEnvironment.getApplication()
        // Stored before the activity is built, since setup() runs its lifecycle at once.
        app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        val intent = PhotoPickUploadActivity.intent(app, PhotoPickUploadActivity.SOURCE_GALLERY, "reg_flow", "F1")
        val controller = Robolectric.buildActivity(PhotoPickUploadActivity::class.java, intent).setup()
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Answers the activity the screen started, the picker, with RESULT_OK and the file's URI.
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        controller.recreate()
        val shown = controller.get()
        idleUntil { shown.isFinishing }
        assertEquals(PhotoPickUploadActivity.RESULT_UPLOADED, shadowOf(shown).resultCode)
    }
}
