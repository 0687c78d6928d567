package com.zalvara.android.ui.profile.detail.data

/**
 * One item of a section the page adds itself: whether it is highlighted, and its title, text,
 * image and action (an in-app link), each optional.
 */
data class SectionData(
    val highlighted: Boolean,
    val title: String?,
    val text: String?,
    val imageUrl: String?,
    val action: String?,
)
