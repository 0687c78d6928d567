package com.zalvara.android.ui.forgot_password.forgot_password_otp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.ui.forgot_password.reset_password.ResetPswdActivity

/**
 * The forgot-password OTP step: shows where the OTP went (extras message, mobile) for the
 * account of the username extra; the OTP typed in opens the new-password step.
 */
class ForgotPasswordOtpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_otp)
        supportActionBar?.setTitle(R.string.forgot_password)
        findViewById<TextView>(R.id.tv_otp_message).text = intent.getStringExtra("message")
        findViewById<TextView>(R.id.tv_otp_username).text = intent.getStringExtra("username")
        // The OTP goes on to the new-password step, which sends it with the new password.
        findViewById<View>(R.id.btn_verify_otp).setOnClickListener {
            startActivity(Intent(this, ResetPswdActivity::class.java).putExtra("otp", findViewById<EditText>(R.id.et_otp).text.toString().trim()))
        }
    }
}
