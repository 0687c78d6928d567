package com.zalvara.android.ui.coach_mark

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class ZalvaraCoachMark @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
