package com.zalvara.android.ui.search.refine

import androidx.appcompat.app.AppCompatActivity

/**
 * Named by the app's injector (UiInjector) and opened by the match lists' refine button; its
 * screen and behaviour are not part of this build.
 */
class RefineActivity : AppCompatActivity()
