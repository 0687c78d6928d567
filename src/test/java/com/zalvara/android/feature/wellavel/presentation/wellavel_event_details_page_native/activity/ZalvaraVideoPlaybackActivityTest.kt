/*
 * Launches ZalvaraVideoPlaybackActivity with or without a videoURL extra. With a URL,
 * ZalvaraVideoPlaybackFragment in fl_container plays it; without one, a toast is shown and the
 * activity finishes.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity

import android.content.Intent
import android.os.Looper
import com.assameseshaadi.android.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zalvara.android.wellavel.presentation.video_playback.fragment.ZalvaraVideoPlaybackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ZalvaraVideoPlaybackActivityTest {
    /**
     * The extra is added only when the URL is non-null, so launch(null) tests a missing extra, not
     * a null value.
     */
    private fun launch(videoUrl: String?) = Robolectric.buildActivity(
        ZalvaraVideoPlaybackActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ZalvaraVideoPlaybackActivity::class.java)
            .apply { videoUrl?.let { putExtra("videoURL", it) } },
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun startsPlayingTheVideoGivenByUrl() {
        // A temporary file gives a file: URI, so playback needs no network.
        val url = File.createTempFile("past-event", ".mp4").toURI().toString()
        val activity = launch(url)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_container)
        assertTrue(fragment is ZalvaraVideoPlaybackFragment)
        val player = fragment!!.requireView().findViewById<PlayerView>(R.id.playerView)!!.player!!
        assertTrue(player.playWhenReady)
        // The player's current media item holds the URL exactly as passed.
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    @Test
    fun withoutUrlSaysSoAndCloses() {
        val activity = launch(null)

        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
