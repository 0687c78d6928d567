package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

/** The care plan offered next to a membership: its product, price and what it brings. */
data class ZalvaraCareData(
    val product_code: String = "",
    val title: String = "",
    val price: Int = 0,
    val benefits: List<String> = emptyList(),
)
