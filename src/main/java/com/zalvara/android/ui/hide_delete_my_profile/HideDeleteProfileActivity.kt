package com.zalvara.android.ui.hide_delete_my_profile

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/**
 * The hide-or-delete profile screen. Opened with HIDDEN true, it tells the member that the profile
 * is hidden and for how many days (DAYS).
 */
class HideDeleteProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hide_delete_profile)
        val status = findViewById<TextView>(R.id.txt_hidden_status)
        val extras = intent.extras
        status.text = if (extras?.getBoolean("HIDDEN") == true) {
            getString(R.string.profile_hidden_for_days, extras.getString("DAYS").orEmpty())
        } else {
            getString(R.string.profile_visible)
        }
        findViewById<TextView>(R.id.btn_hidden_close).setOnClickListener { finish() }
    }
}
