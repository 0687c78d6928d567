/*
 * Signs a member in against the local test backend and opens the redesigned album at index 1 of
 * two photo URLs for one mini profile. It checks that the zoom pager starts on that index and that
 * tapping the card action writes member_contacted to the backend's swipe_status table under the
 * member and profile key.
 */
package com.zalvara.android.ui.profile.photo_album

import android.content.Intent
import android.view.View
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.models.MiniProfileData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Backend
import start.idleUntil
import start.signInMember
import stub.backend.SwipeRoutes

/** The redesigned album opens on the chosen photo, and its relationship button connects with the profile at the backend. */
@RunWith(RobolectricTestRunner::class)
class AlbumActivity2Test {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun albumOpensOnThePhotoAndItsButtonConnects() {
        val app = RuntimeEnvironment.getApplication()
        signInMember(app, backend, SwipeRoutes.MEMBER)
        val intent = Intent(app, AlbumActivity2::class.java)
            .putExtra("Image_array", arrayOf("http://localhost/a.jpg", "http://localhost/b.jpg"))
            .putExtra("extra_image", 1)
            .putExtra("cardMiniData", MiniProfileData("SH101"))
        val activity = Robolectric.buildActivity(AlbumActivity2::class.java, intent).setup().get()
        assertEquals(1, activity.getZoomViewPager().currentItem)
        // The card action view exists only after posted work runs, so the test idles until it
        // appears before clicking it.
        idleUntil { activity.findViewById<View>(R.id.card_action) != null }
        activity.findViewById<View>(R.id.card_action).performClick()
        // The key joins the member id and the profile id with a colon; polling lets the backend
        // round trip finish before the assert reads it.
        idleUntil { backend.table("swipe_status")[SwipeRoutes.MEMBER + ":SH101"] == "member_contacted" }
        assertEquals("member_contacted", backend.table("swipe_status")[SwipeRoutes.MEMBER + ":SH101"])
    }
}
