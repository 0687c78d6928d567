/*
 * Shows a past event's call log header: the event's name, its date and time, and its description.
 * All of it comes from the parcelled FenteRioEventCallLogData, and the back button closes the
 * screen.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_call_log.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.presentation.wellavel_call_log.fragment.FenteRioEventCallLogData

/** A past live event's call log, opened with the event in the "FenteRioEventCallLogData" extra. */
class FenteRioCallLogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wellavel_call_log)
        // The untyped getParcelableExtra is deprecated from API 33; it is kept because it works on
        // all API levels.
        @Suppress("DEPRECATION")
        val data = intent.getParcelableExtra<FenteRioEventCallLogData>("FenteRioEventCallLogData")
        // Without the extra there is nothing to show, so the screen closes.
        if (data == null) {
            finish()
            // The return keeps the view binding below from running on a finishing activity.
            return
        }
        findViewById<TextView>(R.id.call_log_event_name).text = data.eventName
        // Date and time are joined by a comma, so "Saturday" and "7 PM" show as "Saturday, 7 PM".
        findViewById<TextView>(R.id.call_log_event_time).text = "${data.eventDate}, ${data.eventTime}"
        findViewById<TextView>(R.id.call_log_event_desc).text = data.eventDesc
        // Back only finishes this activity; it passes no result to the caller.
        findViewById<android.view.View>(R.id.back_button).setOnClickListener { finish() }
    }
}
