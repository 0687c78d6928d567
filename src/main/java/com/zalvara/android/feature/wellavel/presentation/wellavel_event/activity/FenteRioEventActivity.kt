package com.zalvara.android.feature.wellavel.presentation.wellavel_event.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.InjectorHolder
import brarerel.LiveWaitingExperiment
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData
import com.zalvara.android.wellavel.presentation.wellavel_container.scenes.onboarding_video.OnboardingVideoData
import com.zalvara.android.wellavel.presentation.wellavel_waiting.fragment.FenteRioWaitingFragment
import javax.inject.Inject

/**
 * The live event's screen, opened with the event in the "event_params" extra; it shows its title.
 * Before the event starts, with the waiting experiment on, it holds the waiting screen with the
 * event's glimpse videos until the start.
 */
class FenteRioEventActivity : AppCompatActivity() {

    @Inject
    lateinit var liveWaitingExperiment: LiveWaitingExperiment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wellavel_event_activity)
        val params = intent.getParcelableExtra<FenteRioEventData>(EXTRA_EVENT_PARAMS)
        if (params == null) {
            finish()
            return
        }
        (findViewById<TextView>(R.id.event_title) as TextView).text = params.title
        InjectorHolder.injector.inject(this)
        if (savedInstanceState == null && liveWaitingExperiment.isEnabled() && params.dateTime > System.currentTimeMillis()) {
            val videos = params.onboardingData?.pastGlimpseVideos.orEmpty().map { OnboardingVideoData(it.title.orEmpty(), null, it.videoUrl) }
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, FenteRioWaitingFragment.newInstance(videos, params.id, params.dateTime, 0))
                .commit()
        }
    }

    companion object {
        const val EXTRA_EVENT_PARAMS = "event_params"
    }
}
