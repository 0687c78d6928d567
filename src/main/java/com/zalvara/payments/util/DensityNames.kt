/*
 * Maps the screen's densityDpi to a bucket name by checking the DisplayMetrics thresholds in
 * ascending order, so a value between two buckets takes the higher one. For example, 400 dpi lies
 * between 320 and 480 and gives "xxhdpi".
 */
package com.zalvara.payments.util

import android.content.Context
import android.util.DisplayMetrics

/** The density bucket name the backend picks image sizes by. */
object DensityNames {
    fun of(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_LOW -> "ldpi"
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }
}
