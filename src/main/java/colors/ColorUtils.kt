package colors

import android.graphics.Color

object ColorUtils {
    /** The colour of a "#RRGGBB" or "#AARRGGBB" string; white when the string is not a colour. */
    fun parseColor(color: String?): Int =
        runCatching { Color.parseColor(color) }.getOrDefault(Color.WHITE)
}
