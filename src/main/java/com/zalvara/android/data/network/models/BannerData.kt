package com.zalvara.android.data.network.models

import java.io.Serializable

/** A promotional layer banner (Gson model): where a tap lands, its link and its campaign. */
class BannerData(
    val landing_page: String? = null,
    val layerLink: String? = null,
    val campaign_id: String? = null,
) : Serializable
