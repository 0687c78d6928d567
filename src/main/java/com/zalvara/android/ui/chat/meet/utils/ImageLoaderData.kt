package com.zalvara.android.ui.chat.meet.utils

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** A call party's picture to load, and the gender whose placeholder stands in until it loads. */
data class ImageLoaderData(
    val imageUrl: String?,
    val gender: GenderEnum?,
)
