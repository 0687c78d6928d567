package com.zalvara.android.feature.hq_profile

/** Events of the HQ-profile button on the matches list; the names are sent as they are. */
@Suppress("EnumEntryName")
enum class HQ_Profile_Events {
    show_hq_cta_shown,
    show_hq_cta_clicked,
    show_hq_cta_close
}
