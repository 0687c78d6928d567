package com.zalvara.android.ui.horoscope

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/**
 * The screen where the member adds his horoscope details, opened from a profile's gamified
 * horoscope section (extra FROM_PROFILE). Callers refresh on any result; Save returns
 * RESULT_OK, back returns RESULT_CANCELED.
 */
class AddHoroscopeDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_horoscope_detail)
        findViewById<View>(R.id.btn_add_horoscope_save)?.setOnClickListener {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
