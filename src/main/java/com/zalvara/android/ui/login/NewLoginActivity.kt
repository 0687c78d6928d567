package com.zalvara.android.ui.login

import androidx.appcompat.app.AppCompatActivity

/**
 * Stand-in for the login screen (email or mobile with password or OTP), a sign-in service that the
 * given code only starts: it shows nothing. Members sign in on the splash (Google) or register.
 */
class NewLoginActivity : AppCompatActivity()
