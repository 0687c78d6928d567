package com.zalvara.android.utils

import android.content.res.Resources

/** Sizes in the device's screen pixels. */
object ScreenUtils {
    /** [dp] density-independent pixels in pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
