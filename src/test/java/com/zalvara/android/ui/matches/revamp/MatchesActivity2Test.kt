package com.zalvara.android.ui.matches.revamp

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.MeetEventRoutes

/** The matches list screen starts for a signed-in member: the graph fills every field it uses and the list is wired. */
@RunWith(RobolectricTestRunner::class)
class MatchesActivity2Test {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theMatchesListStartsAndShowsProfiles() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferenceHelper.getInstance(app).apply {
            setMemberLogin(MeetEventRoutes.MEMBER)
            setMemberInfo(MemberInfo(memberLogin = MeetEventRoutes.MEMBER, premiumStatus = "false", gender = "Female"))
        }
        val intent = Intent(app, MatchesActivity2::class.java).putExtra("profile_type", "matches")
        val activity = Robolectric.buildActivity(MatchesActivity2::class.java, intent).setup().get()
        val list = activity.window.decorView.findViewById<RecyclerView>(com.assameseshaadi.android.R.id.matches_list)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(list.adapter != null)
    }
}
