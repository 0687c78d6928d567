package com.zalvara.android.ui.photo.common

import androidx.appcompat.app.AppCompatActivity

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class RetryPhotoUploadActivity : AppCompatActivity()
