/*
 * Converts a dp value to whole pixels through utils.dpToPx.
 */
package dimens

import android.content.Context

object DimensionUtils {
    fun dpToPx(context: Context, dp: Float): Int = utils.dpToPx(context, dp)
}
