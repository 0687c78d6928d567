/*
 * Shows the banner's landing page value as plain text; a tap sets RESULT_OK with the starting
 * intent as data, then finishes.
 */
package com.zalvara.android.ui.stoppage

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.data.network.models.BannerData

/** A promotional banner over the home screen (extra "data_model"); a tap accepts it (RESULT_OK). */
class LayerBannerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val banner = intent.getSerializableExtra("data_model") as BannerData?
        setContentView(TextView(this).apply {
            // Without the extra the banner is null and the text is empty.
            text = banner?.landing_page.orEmpty()
            setOnClickListener { setResult(Activity.RESULT_OK, intent); finish() }
        })
    }
}
