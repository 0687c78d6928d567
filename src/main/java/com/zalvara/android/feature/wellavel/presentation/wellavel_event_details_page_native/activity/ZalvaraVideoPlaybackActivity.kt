package com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity

import android.os.Bundle

import androidx.core.view.j0
import androidx.core.view.k0_2
import androidx.core.view.z_2

import ck.VideoPlaybackBinding

import com.assameseshaadi.android.R
import com.zalvara.android.wellavel.presentation.video_playback.fragment.ZalvaraVideoPlaybackFragment
import com.shaaditech.helpers.activity.BaseActivity

class ZalvaraVideoPlaybackActivity : BaseActivity<VideoPlaybackBinding>() {
    /**
     * Null when the extra is missing; it is passed to the fragment unchanged.
     */
    private val videoUrl: String? by lazy {
        intent?.getStringExtra("videoURL")
    }

    override fun getLayoutResourceId(): Int =
        R.layout.activity_wellavel_event

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureSystemBars()

        supportFragmentManager.beginTransaction().apply {
            s(
                R.id.fl_container,
                ZalvaraVideoPlaybackFragment.newInstance(videoUrl),
            )
            k()
        }
    }

    private fun configureSystemBars() {
        // The controller can be null; then both settings below are skipped and the bars stay as
        // they are.
        val insetsController: k0_2? = z_2.S(window.decorView)
        insetsController?.b(2)
        insetsController?.a(j0.m_2.d())
    }
}
