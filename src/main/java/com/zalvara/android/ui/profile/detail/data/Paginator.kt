package com.zalvara.android.ui.profile.detail.data

/** Paging of a profile list: the total number of profiles the list holds. */
data class Paginator(val totalCount: Int?)
