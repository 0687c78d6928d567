package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

/** The backend's answer for the care plan and boosters: its status code and the care plan. */
data class ZalvaraCareBoostersData(
    val status: Int? = null,
    val data: ZalvaraCareData? = null,
)
