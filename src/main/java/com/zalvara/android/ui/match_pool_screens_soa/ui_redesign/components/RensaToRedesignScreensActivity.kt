package com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components

import androidx.appcompat.app.AppCompatActivity

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class RensaToRedesignScreensActivity : AppCompatActivity()
