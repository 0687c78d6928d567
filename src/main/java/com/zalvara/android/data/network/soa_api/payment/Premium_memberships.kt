package com.zalvara.android.data.network.soa_api.payment

/**
 * A membership plan of the plans screen: its product and codes, list, sale and per-month prices
 * (whole currency units), whether a discount shows with its text, and whether it is selected.
 */
data class Premium_memberships(
    val product_code: String = "",
    val name: String = "",
    val discount_code: String = "",
    val coupon_code: String = "",
    val price: Int = 0,
    val saleprice: Int = 0,
    val pricepermonth: Int = 0,
    val allow_discount: Boolean = false,
    val discount_text: String = "",
    val product_subtext: String = "",
) {
    var isSelected: Boolean = false
}
