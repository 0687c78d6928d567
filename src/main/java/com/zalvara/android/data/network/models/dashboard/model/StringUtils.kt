package com.zalvara.android.data.network.models.dashboard.model

object StringUtils {
    /** [text] cut to [maxLength] characters with "..." after it when longer; "" for null. */
    @JvmStatic
    fun ellipsizeTextEnd(text: String?, maxLength: Int): String {
        if (text == null) return ""
        return if (text.length > maxLength) text.substring(0, maxLength) + "..." else text
    }
}
