package com.zalvara.android.ui.matches.revamp.onboarding.nudge

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.main.postLaunchSetup.model.MatchesOnBoardingNudges
import com.zalvara.android.ui.main.postLaunchSetup.model.NudgeContent
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithPhotoBottomSheetDialogFragment
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithoutPhotoBottomSheetDialogFragment
import nudge.NudgeBottomSheetData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The third onboarding nudge's sheets: the remote copy when complete, else the bundled one. */
@RunWith(RobolectricTestRunner::class)
class ThirdNudgeSheetsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun remoteCopyIsShownAndTheCtaNotifiesAndCloses() {
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getMatchesOnBoardingNudgePreference()
            .set(MatchesOnBoardingNudges(NudgeContent("Remote title", "Remote text", null)))
        val sheet = ThirdNudgeWithPhotoBottomSheetDialogFragment.newInstance(NudgeBottomSheetData("P1", Nudges.third))
        var cta = 0
        sheet.setOnCtaClickListener { cta++ }
        sheet.show(activity.supportFragmentManager, "nudge")
        idle()
        assertEquals("Remote title", sheet.binding.firstNudgeTitle.text.toString())
        sheet.binding.firstNudgeCta.performClick()
        idle()
        assertEquals(1, cta)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun blankRemoteDescriptionFallsBackToTheBundledCopy() {
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getMatchesOnBoardingNudgePreference()
            .set(MatchesOnBoardingNudges(NudgeContent("Remote title", " ", null)))
        val sheet = ThirdNudgeWithoutPhotoBottomSheetDialogFragment.newInstance(NudgeBottomSheetData("P1", Nudges.third))
        sheet.show(activity.supportFragmentManager, "nudge")
        idle()
        assertEquals(activity.getString(com.assameseshaadi.android.R.string.third_nudge_type_2_title), sheet.binding.firstNudgeTitle.text.toString())
    }
}
