/*
 * Robolectric tests of the third onboarding nudge's sheets. The remote nudge copy is stored in
 * preferences before a sheet opens. One test goes through NudgeOnBoardingLauncher as the profile
 * page would, checking that a member with a photo gets the photo sheet only once, with the remote
 * title, and that its CTA notifies and closes it. The other shows the no-photo sheet directly and
 * checks that a blank remote description makes it use the bundled title.
 */
package com.zalvara.android.ui.matches.revamp.onboarding.nudge

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.main.postLaunchSetup.model.MatchesOnBoardingNudges
import com.zalvara.android.ui.main.postLaunchSetup.model.NudgeContent
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithPhotoBottomSheetDialogFragment
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.bottomsheet.ThirdNudgeWithoutPhotoBottomSheetDialogFragment
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import nudge.NudgeBottomSheetData
import nudge.NudgeData
import nudge.NudgeOnBoardingLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The third onboarding nudge's sheets, as the onboarding nudge shows them: the remote copy when complete, else the bundled one. */
@RunWith(RobolectricTestRunner::class)
class ThirdNudgeSheetsTest {
    /**
     * Each test gets its own set-up activity to host sheets.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The profile page's onboarding nudge, once the member has connected, for a member with a photo. */
    @Test
    fun theOnboardingNudgeShowsTheRemoteCopyOnceAndItsCtaNotifiesAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferenceHelper.getInstance(app).apply {
            getMatchesOnBoardingNudgePreference().set(MatchesOnBoardingNudges(NudgeContent("Remote title", "Remote text", null)))
            // A set image path makes the launcher choose the with-photo sheet, which the cast
            // below checks.
            setMemberInfo(MemberInfo(imagePath = "me.jpg"))
        }
        val page = Fragment()
        // A view-less Fragment is added only so its child fragment manager can host the sheet.
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        // onConnect runs before launching, matching the case where the member has connected.
        val launcher = NudgeOnBoardingLauncher(PreferenceUtil(app)).apply { onConnect() }
        val data = NudgeData("P1", "profile_about_me", ProfileTypeConstants.matches, ScreenType.FullProfileView, EventJourney())
        // Launching twice must still add a single sheet; single fails if a second one was added.
        repeat(2) { launcher.launch(page.childFragmentManager, data, page) {} }
        idle()
        val sheet = page.childFragmentManager.fragments.single() as ThirdNudgeWithPhotoBottomSheetDialogFragment
        var cta = 0
        sheet.setOnCtaClickListener { cta++ }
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
