/*
 * Hosts the onboarding video fragment inside a test parent fragment that implements PlayerHost and
 * BackPressListener. It checks that playback starts with the given URI, that the caption counts
 * down from the host's remaining-time flow, and that tapping the right icon reports a back press
 * to the host and hides the player. The video is added through the host's child fragment manager,
 * so the host is its parent fragment.
 */
package com.zalvara.android.wellavel.presentation.wellavel_onboarding_video.fragment

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.flow.MutableStateFlow
import listeners.BackPressListener
import listeners.PlayerHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FenteRioOnboardingVideoFragmentTest {
    class Host : Fragment(), PlayerHost, BackPressListener {
        /**
         * Holds the end of the wait in epoch seconds; it stays null until the test sets it, after
         * the video is added.
         */
        val waitEnd = MutableStateFlow<Long?>(null)
        var backPresses = 0
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
        override fun remainingTimeFlow() = waitEnd
        override fun onVideoEnded(ended: Boolean, position: Int) = Unit
        override fun onBackPress() { backPresses++ }
    }

    @Test
    fun playsTheVideoCountsDownTheWaitAndExitsToTheHost() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val video = FenteRioOnboardingVideoFragment.newInstance("file:///videos/intro.mp4", "", 0)
        host.childFragmentManager.beginTransaction().add(host.requireView().id, video).commitNow()
        // Ninety seconds ahead, which is one minute and thirty seconds, so the caption checked
        // below starts with "01m : " even after a little time has passed.
        host.waitEnd.value = System.currentTimeMillis() / 1000 + 90
        shadowOf(Looper.getMainLooper()).idle()

        val view = video.requireView()
        val player = view.findViewById<PlayerView>(R.id.playerView)!!
        assertTrue(player.player!!.playWhenReady)
        assertEquals("file:///videos/intro.mp4", player.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(view.findViewById<TextView>(R.id.captionText)!!.text.startsWith("01m : "))

        view.findViewById<View>(R.id.rightIcon)!!.performClick()
        assertEquals(1, host.backPresses)
        assertEquals(View.GONE, player.visibility)
    }
}
