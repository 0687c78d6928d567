package com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel

/** Which local notification (or which of its buttons) opened the app; value travels in the intent. */
enum class FenteRioNotificationSource(val value: String) {
    FYI_PRE_STOPPAGE("fyi_pre_stoppage"),
    JOIN_NOW_PRE_STOPPAGE("join_now_pre_stoppage"),
    FYI_OPT_IN_CLICK("fyi_opt_in_click"),
    FYI_OPT_OUT_CLICK("fyi_opt_out_click"),
    JOIN_NOW_OPT_OUT_CLICK("join_now_opt_out_click"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String): FenteRioNotificationSource = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
