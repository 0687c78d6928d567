package com.zalvara.android.ui.photo.profile_album

import androidx.appcompat.app.AppCompatActivity

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class FullScreenImageActivity : AppCompatActivity()
