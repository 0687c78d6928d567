/*
 * Robolectric tests of the registration photo step. Each test runs against a stub backend that the
 * test instance starts and the @After method stops. The first test clicks skip and looks the sheet
 * up by its fragment tag. The second seeds preferences and calls the post-upload step directly,
 * and its expectation depends on the activity's tag experiment bucket. The third points the app's
 * API base URL at the stub, stores a registration row, returns a file as the gallery result, and
 * waits for the stop page to start.
 */
package com.zalvara.android.ui.photo.reg_upload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.personality_tags.presentation.add_personality_tags.activity.AddPersonalityTagsActivity
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.rog.ROGStopPageActivity
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.idleUntil
import java.io.File

/** Registration's photo step: skip shows the add-photo sheet; after an upload the flow moves on. */
@RunWith(RobolectricTestRunner::class)
class RegPhotoUploadActivityTest {
    /**
     * JUnit creates a fresh instance for each test, so each test gets its own backend, and stop()
     * runs after each test even when an assertion fails.
     */
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun skipShowsTheAddPhotoSheet() {
        val activity = Robolectric.buildActivity(RegPhotoUploadActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.skip_button).performClick()
        // Commits the sheet's pending fragment transaction now, so the tag lookup on the next line
        // can find it.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("add_photo_dialog_fragment") is AddPhotoBottomDialogFragment)
    }

    @Test
    fun afterAnUploadTagsOrFamilyDetailsComeNext() {
        val activity = Robolectric.buildActivity(RegPhotoUploadBCaseActivity::class.java).setup().get()
        // Seeds both preferences before calling proceedAfterPhotoUpload directly, so no real
        // upload takes place in this test.
        PreferenceUtil.getInstance(activity).setPreference("reg_logger", "L1")
        PreferenceUtil.getInstance(activity).setPreference("showFamilyDtl", true)
        activity.proceedAfterPhotoUpload()
        val next = shadowOf(activity).nextStartedActivity.component?.className
        // The test reads the bucket from the activity instead of setting it, so it accepts either
        // path: bucket B must start the tags screen, and any other bucket must start family
        // details and finish the photo screen.
        if (activity.personalityTagsExp == ExperimentBucket.B) {
            assertEquals(AddPersonalityTagsActivity::class.java.name, next)
        } else {
            assertEquals(FamilyDetailActivity::class.java.name, next)
            assertTrue(activity.isFinishing)
        }
    }

    /** Case B, bucket A of the tags: a picked photo uploads, registration is submitted, the registration's stored ROG stop page opens. */
    @Test
    fun aPickedPhotoUploadsAndOpensTheRogStopPage() {
        val app = RuntimeEnvironment.getApplication()
        // Stored before the activity is built, so the base URL is already present when setup runs;
        // commit() writes synchronously, unlike apply().
        app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        PreferenceUtil.getInstance(app).setPreference("reg_logger", "L1")
        // The row key "L1" matches the reg_logger value set just above, and this JSON is what the
        // last assertion expects inside the rogData extra.
        backend.table("registrations")["L1"] = """{"stop_page":"x-days-phone-verification"}"""
        // Granted before the gallery click, because the next steps treat the first started
        // activity as the picker that the click opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(RegPhotoUploadBCaseActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_gallery).performClick()
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // receiveResult needs the intent the activity started; nextStartedActivity also removes
        // that intent from the queue, so the peek below only sees starts that happen after the
        // result.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Waits until another activity start has been queued once the result has been handled.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val stop = shadowOf(activity).nextStartedActivity
        assertEquals(ROGStopPageActivity::class.java.name, stop.component?.className)
        assertTrue(stop.getStringExtra("rogData")!!.contains("\"stop_page\":\"x-days-phone-verification\""))
    }
}
