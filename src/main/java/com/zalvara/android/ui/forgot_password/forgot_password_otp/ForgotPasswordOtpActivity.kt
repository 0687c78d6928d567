package com.zalvara.android.ui.forgot_password.forgot_password_otp

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/**
 * The forgot-password OTP step: shows where the OTP went (extras message, mobile) for the
 * account of the username extra.
 */
class ForgotPasswordOtpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_otp)
        supportActionBar?.setTitle(R.string.forgot_password)
        findViewById<TextView>(R.id.tv_otp_message).text = intent.getStringExtra("message")
        findViewById<TextView>(R.id.tv_otp_username).text = intent.getStringExtra("username")
    }
}
