/*
 * Builds its whole screen in code as a single text view with the verify-number prompt; it has no
 * buttons and sets no result.
 */
package com.zalvara.android.ui.stoppage.number_verification

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/** Asks the member to verify the phone number. */
class NumberVerificationStoppageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.promo_verify_number) })
    }
}
