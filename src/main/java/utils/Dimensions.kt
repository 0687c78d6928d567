package utils

import android.content.Context
import android.util.TypedValue

/** Converts [dp] to whole pixels for the context's display. */
fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
