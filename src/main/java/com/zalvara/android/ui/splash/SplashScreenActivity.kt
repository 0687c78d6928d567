package com.zalvara.android.ui.splash

import androidx.appcompat.app.AppCompatActivity

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class SplashScreenActivity : AppCompatActivity()
