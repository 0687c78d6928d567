package com.zalvara.android.data.network.models.dashboard.model

import java.util.Locale

object StringUtils {
    /** "ACCOUNT DEACTIVATED" and "account deactivated" both become "Account deactivated". */
    @JvmStatic
    fun sentenceCase(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val lower = text.lowercase(Locale.getDefault())
        return lower.substring(0, 1).uppercase(Locale.getDefault()) + lower.substring(1)
    }

    /** [text] cut to [maxLength] characters with "..." after it when longer; "" for null. */
    @JvmStatic
    fun ellipsizeTextEnd(text: String?, maxLength: Int): String {
        if (text == null) return ""
        return if (text.length > maxLength) text.substring(0, maxLength) + "..." else text
    }
}
