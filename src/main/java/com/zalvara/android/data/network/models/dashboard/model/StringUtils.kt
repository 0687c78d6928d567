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
}
