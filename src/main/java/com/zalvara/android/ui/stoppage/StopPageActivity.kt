package com.zalvara.android.ui.stoppage

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import parser.StopPageParser

/**
 * A full-screen promotional stop page: extra "promotional_stop_page" is its JSON,
 * "type_of_stoppage" the PROMO_LAYER ordinal and "evt_ref" the tracking reference.
 */
class StopPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = intent.getStringExtra("promotional_stop_page")?.let { StopPageParser.parse(it) }
        setContentView(TextView(this).apply { text = page?.specialpromoname.orEmpty() })
    }
}
