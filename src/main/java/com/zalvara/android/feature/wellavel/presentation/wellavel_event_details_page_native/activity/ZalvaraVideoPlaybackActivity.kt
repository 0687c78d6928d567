/*
 * Plays a video full screen: the URL comes from an intent extra, onCreate hides the system bars,
 * and the playback fragment gets the URL on first creation only.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity

import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import ck.VideoPlaybackBinding

import com.assameseshaadi.android.R
import com.zalvara.android.wellavel.presentation.video_playback.fragment.ZalvaraVideoPlaybackFragment
import com.shaaditech.helpers.activity.BaseActivity

class ZalvaraVideoPlaybackActivity : BaseActivity<VideoPlaybackBinding>() {
    /**
     * Read lazily from the "videoURL" extra; if the extra is absent the value is null, and the
     * fragment receives that null as is.
     */
    private val videoUrl: String? by lazy {
        intent?.getStringExtra("videoURL")
    }

    override fun getLayoutId(): Int =
        R.layout.activity_wellavel_event

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureSystemBars()

        // Skipped after recreation because the fragment manager restores the existing playback
        // fragment; replacing it would start a fresh fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fl_container,
                    ZalvaraVideoPlaybackFragment.newInstance(videoUrl),
                )
                commit()
            }
        }
    }

    private fun configureSystemBars() {
        // If no controller is returned, both the behavior setting and the hide call are skipped.
        val insetsController: WindowInsetsControllerCompat? = ViewCompat.getWindowInsetsController(window.decorView)
        // Bars hidden by the next call reappear briefly when the user swipes from the edge, then
        // hide again.
        insetsController?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController?.hide(WindowInsetsCompat.Type.systemBars())
    }
}
