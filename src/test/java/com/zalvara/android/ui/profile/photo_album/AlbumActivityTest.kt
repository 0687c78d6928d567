/*
 * Builds the classic album from one shared intent carrying two photo URLs, start index 1, a mini
 * profile, a profile type and one unrelated extra. One test leaves the album by back and reads the
 * result Robolectric recorded for it. The other changes only the profile type and expects setup
 * itself to throw.
 */
package com.zalvara.android.ui.profile.photo_album

import android.app.Activity
import android.content.Intent
import com.zalvara.android.data.network.models.MiniProfileData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Backend

/** The album returns to the profile page with the profile it showed, whatever way it is left. */
@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /**
     * keep_me serves only to check that an extra given at launch comes back in the result intent.
     */
    private fun album(): Intent = Intent(RuntimeEnvironment.getApplication(), AlbumActivity::class.java)
        .putExtra("Image_array", arrayOf("http://localhost/a.jpg", "http://localhost/b.jpg"))
        .putExtra("extra_image", 1)
        .putExtra("cardMiniData", MiniProfileData("SH123"))
        .putExtra("profile_type", "matches")
        .putExtra("keep_me", "yes")

    @Test
    fun backReturnsCancelledWithTheProfileAndTheLaunchExtras() {
        val activity = Robolectric.buildActivity(AlbumActivity::class.java, album()).setup().get()
        assertEquals(1, activity.getViewer().currentItem)

        activity.onBackPressed()

        val result = shadowOf(activity)
        assertEquals(true, activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        assertEquals("SH123", result.resultIntent.getStringExtra("profile_id"))
        assertEquals("yes", result.resultIntent.getStringExtra("keep_me"))
    }

    @Test
    fun anUnknownProfileTypeFailsToOpen() {
        // putExtra replaces the earlier profile_type, so this launch differs from the back test's
        // launch in that value alone.
        val intent = album().putExtra("profile_type", "no_such_list")
        // runCatching holds the exception thrown from setup so that its class can be compared.
        val failure = runCatching { Robolectric.buildActivity(AlbumActivity::class.java, intent).setup() }
        assertEquals(IllegalArgumentException::class.java, failure.exceptionOrNull()?.javaClass)
    }
}
