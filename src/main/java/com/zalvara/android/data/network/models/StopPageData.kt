package com.zalvara.android.data.network.models

/** A promotional stop page as the backend sends it (Gson model). */
class StopPageData(
    val specialpromoname: String? = null,
    val landing_page: String? = null,
    val landing_url: String? = null,
    val layout: String? = null,
)
