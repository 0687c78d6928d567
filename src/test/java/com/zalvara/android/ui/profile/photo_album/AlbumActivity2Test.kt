package com.zalvara.android.ui.profile.photo_album

import android.content.Intent
import android.os.Looper
import android.view.View
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import stub.backend.SwipeRoutes

/** The redesigned album opens on the chosen photo, and its relationship button connects with the profile at the backend. */
@RunWith(RobolectricTestRunner::class)
class AlbumActivity2Test {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private fun idleUntil(done: () -> Boolean) = repeat(100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun albumOpensOnThePhotoAndItsButtonConnects() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper.getInstance(app).apply {
            setMemberLogin(SwipeRoutes.MEMBER)
            setMemberInfo(MemberInfo(memberLogin = SwipeRoutes.MEMBER, premiumStatus = "false", gender = "Male"))
        }
        val intent = Intent(app, AlbumActivity2::class.java)
            .putExtra("Image_array", arrayOf("http://localhost/a.jpg", "http://localhost/b.jpg"))
            .putExtra("extra_image", 1)
            .putExtra("cardMiniData", MiniProfileData("SH101"))
        val activity = Robolectric.buildActivity(AlbumActivity2::class.java, intent).setup().get()
        assertEquals(1, activity.getZoomViewPager().currentItem)
        idleUntil { activity.findViewById<View>(R.id.card_action) != null }
        activity.findViewById<View>(R.id.card_action).performClick()
        idleUntil { backend.table("swipe_status")[SwipeRoutes.MEMBER + ":SH101"] == "member_contacted" }
        assertEquals("member_contacted", backend.table("swipe_status")[SwipeRoutes.MEMBER + ":SH101"])
    }
}
