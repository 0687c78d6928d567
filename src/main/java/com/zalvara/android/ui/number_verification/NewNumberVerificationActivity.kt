package com.zalvara.android.ui.number_verification

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/**
 * The screen where a member verifies a mobile number, opened from a profile's phone request and
 * from the relationship buttons' verify-phone prompt. Callers pass how it was reached in the
 * extras ("number_verification_reg_type") and refresh on any result; Verify returns RESULT_OK,
 * back returns RESULT_CANCELED.
 */
class NewNumberVerificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_number_verification)
        findViewById<View>(R.id.btn_number_verification_verify)?.setOnClickListener {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
