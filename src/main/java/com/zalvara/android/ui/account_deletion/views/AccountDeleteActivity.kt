package com.zalvara.android.ui.account_deletion.views

import androidx.appcompat.app.AppCompatActivity

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class AccountDeleteActivity : AppCompatActivity()
