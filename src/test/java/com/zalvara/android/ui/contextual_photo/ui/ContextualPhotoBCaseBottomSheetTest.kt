/*
 * Tests the photo bottom sheet shown after a connect. Its left side is the signed-in member and
 * its right side is the other profile. The init block points the API at the stub backend and signs
 * in member ZAL1, male, named Arjun. The first test goes through ContextualPhotoActionHandler with
 * a successful CONNECT response for SH110, so the sheet loads that profile from the backend. The
 * second test shows the sheet directly in compat mode, taking name, photo url and gender from its
 * arguments.
 */
package com.zalvara.android.ui.contextual_photo.ui

import android.content.Context
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import contextualphoto.ContextualPhotoActionHandler
import contextualphoto.ContextualPhotoLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** The photo sheet after a connect: the other profile from the server, or from the arguments. */
@RunWith(RobolectricTestRunner::class)
class ContextualPhotoBCaseBottomSheetTest {
    private val backend = Backend.start()

    /**
     * The preferences are written here, before any activity or sheet is built, so both the base
     * URL and the member are in place when the sheet reads them.
     */
    init {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper.getInstance(app).apply {
            setMemberLogin("ZAL1")
            setMemberInfo(MemberInfo("ZAL1", gender = "male", displayName = "Arjun"))
        }
    }

    @After
    fun stop() = backend.stop()

    /**
     * bundleOf turns the pairs into the sheet's arguments. Running the looper after show lets the
     * dialog create its view before the caller reads it.
     */
    private fun show(vararg args: Pair<String, Any>): ContextualPhotoBCaseBottomSheet {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = ContextualPhotoBCaseBottomSheet().apply { arguments = bundleOf(*args) }
        sheet.show(activity.supportFragmentManager, "photo")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    private fun text(sheet: ContextualPhotoBCaseBottomSheet, id: Int) =
        sheet.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun aConnectOpensTheSheetWithTheFetchedProfileAndCloseDismisses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A success resource carrying a CONNECT action for SH110 is what makes the handler add the
        // sheet under the tag read below.
        ContextualPhotoActionHandler.onActionResponse(Resource.success(ActionResponse("SH110", ACTIONS.CONNECT)),
            activity.supportFragmentManager, activity, ContextualPhotoLauncher(AppPreferenceHelper.getInstance(activity)), "album")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ContextualPhotoBCaseBottomSheet") as ContextualPhotoBCaseBottomSheet
        // The right-hand name comes from the backend. The loop runs the main looper and sleeps 20
        // ms, up to 200 rounds, until that name is filled in.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (text(sheet, R.id.txt_name_right).isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals("Arjun", text(sheet, R.id.txt_name_left))
        assertEquals("Asha", text(sheet, R.id.txt_name_right))
        // The header uses the fetched name and breaks the line after "what".
        assertEquals("Asha can't see what\nyou look like", text(sheet, R.id.txt_button_header))
        // The caption is the "she" string because the fetched profile is female, as the female
        // placeholder on the right avatar below also shows.
        assertEquals(sheet.getString(R.string.she_may_not_respond_to_you_since_your_n_profile_is_missing_photos),
            text(sheet, R.id.txt_button_caption))
        // No photo: the right avatar takes the profile's own gender, the left one the opposite.
        val right = sheet.requireView().findViewById<ImageView>(R.id.img_avatar_right)
        assertEquals(R.drawable.wrapped_ic_female_round_placeholder, shadowOf(right.drawable).createdFromResId)
        val left = sheet.requireView().findViewById<ImageView>(R.id.img_avatar_left)
        assertEquals(R.drawable.wrapped_ic_male_round_placeholder, shadowOf(left.drawable).createdFromResId)

        // The fragment manager is kept before dismissing, because parentFragmentManager throws
        // once the sheet is detached.
        val fragments = sheet.parentFragmentManager
        sheet.requireView().findViewById<android.view.View>(R.id.btn_dismiss).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, fragments.findFragmentByTag("ContextualPhotoBCaseBottomSheet"))
    }

    @Test
    fun compatModeBindsFromArguments() {
        // An empty url leaves the placeholder in place. Gender "male" selects both the "he"
        // caption and the male placeholder.
        val sheet = show("compat_mode" to true, "display_name" to "Rahul", "url" to "", "gender" to "male")
        assertEquals("Rahul", text(sheet, R.id.txt_name_right))
        assertEquals(sheet.getString(R.string.he_may_not_respond_to_you_since_your_n_profile_is_missing_photos),
            text(sheet, R.id.txt_button_caption))
        val right = sheet.requireView().findViewById<ImageView>(R.id.img_avatar_right)
        assertEquals(R.drawable.wrapped_ic_male_round_placeholder, shadowOf(right.drawable).createdFromResId)
    }
}
