package com.zalvara.android.ui.photo.reg_upload

import android.view.View
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.personality_tags.presentation.add_personality_tags.activity.AddPersonalityTagsActivity
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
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
import app.di.AppGraphModule
import com.zalvara.android.ui.rog.ROGStopPageActivity
import start.Backend
import start.idleUntil

/** Registration's photo step: skip shows the add-photo sheet; after an upload the flow moves on. */
@RunWith(RobolectricTestRunner::class)
class RegPhotoUploadActivityTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun skipShowsTheAddPhotoSheet() {
        val activity = Robolectric.buildActivity(RegPhotoUploadActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.skip_button).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("add_photo_dialog_fragment") is AddPhotoBottomDialogFragment)
    }

    /** Without family details to ask, the registration's stored stop page opens and, for phone verification, this step closes. */
    @Test
    fun afterAnUploadTheRegistrationsStopPageOpens() {
        backend.table("registrations")["L2"] = """{"stop_page":"x-days-phone-verification"}"""
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGraphModule.SETTINGS, 0).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        val activity = Robolectric.buildActivity(RegPhotoUploadBCaseActivity::class.java).setup().get()
        PreferenceUtil.getInstance(activity).setPreference("reg_logger", "L2")
        activity.personalityTagsExp = ExperimentBucket.A
        activity.proceedAfterPhotoUpload()
        idleUntil { activity.isFinishing }
        val stop = shadowOf(activity).nextStartedActivity
        assertEquals(ROGStopPageActivity::class.java.name, stop.component?.className)
        assertTrue(stop.getStringExtra("rogData")!!.contains("\"stop_page\":\"x-days-phone-verification\""))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun afterAnUploadTagsOrFamilyDetailsComeNext() {
        val activity = Robolectric.buildActivity(RegPhotoUploadBCaseActivity::class.java).setup().get()
        PreferenceUtil.getInstance(activity).setPreference("reg_logger", "L1")
        PreferenceUtil.getInstance(activity).setPreference("showFamilyDtl", true)
        activity.proceedAfterPhotoUpload()
        val next = shadowOf(activity).nextStartedActivity.component?.className
        if (activity.personalityTagsExp == ExperimentBucket.B) {
            assertEquals(AddPersonalityTagsActivity::class.java.name, next)
        } else {
            assertEquals(FamilyDetailActivity::class.java.name, next)
            assertTrue(activity.isFinishing)
        }
    }
}
