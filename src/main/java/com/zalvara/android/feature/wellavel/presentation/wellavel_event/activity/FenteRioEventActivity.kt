package com.zalvara.android.feature.wellavel.presentation.wellavel_event.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData

/** The live event's screen, opened with the event in the "event_params" extra; it shows its title. */
class FenteRioEventActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wellavel_event_activity)
        val params = intent.getParcelableExtra<FenteRioEventData>(EXTRA_EVENT_PARAMS)
        if (params == null) {
            finish()
            return
        }
        (findViewById<TextView>(R.id.event_title) as TextView).text = params.title
    }

    companion object {
        const val EXTRA_EVENT_PARAMS = "event_params"
    }
}
