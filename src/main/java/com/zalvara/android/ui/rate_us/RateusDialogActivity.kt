/*
 * createIntent builds the launch intent and puts the RateUsLaunchedVia constant's name under
 * "launched_via", so NOTIFICATION travels as "NOTIFICATION". The activity then shows the rate-us
 * prompt text.
 */
package com.zalvara.android.ui.rate_us

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/** Asks the member to rate the app; extra "launched_via" says from where. */
class RateusDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is a single TextView built in code, with no layout file.
        setContentView(TextView(this).apply { setText(R.string.promo_rate_us) })
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, launchedVia: RateUsLaunchedVia): Intent =
            Intent(context, RateusDialogActivity::class.java).putExtra("launched_via", launchedVia.name)
    }
}
