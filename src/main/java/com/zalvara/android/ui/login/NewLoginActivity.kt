package com.zalvara.android.ui.login

import androidx.appcompat.app.AppCompatActivity

/** The login screen (email or mobile with password or OTP). */
class NewLoginActivity : AppCompatActivity()
