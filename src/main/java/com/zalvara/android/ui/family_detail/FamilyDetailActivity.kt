package com.zalvara.android.ui.family_detail

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/**
 * The member's family details screen, opened from registration's photo step and from a profile's
 * "add family details" prompt (extra FROM_PROFILE). Callers refresh on any result; Save returns
 * RESULT_OK, back returns RESULT_CANCELED.
 */
class FamilyDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_detail)
        findViewById<View>(R.id.btn_family_detail_save)?.setOnClickListener {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
