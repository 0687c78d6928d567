package com.zalvara.payments.data.api.model

/** The kind of offer a membership product is sold under; its name is reported with plan events. */
enum class OfferType { REGULAR, DISCOUNT, SPECIAL }

/** One benefit line shown on a plan card. */
data class ProductBenefits(val title: String, val showTooltip: Boolean = false)

/**
 * A membership product (or an add-on sold with one). Prices are whole currency units; the
 * formatted texts are shown as they come.
 */
data class ProductItem(
    val productCode: String,
    val name: String,
    val price: Int,
    val salePrice: Int,
    val currency: String = "INR",
    val formattedPrice: String = "",
    val formattedSalePrice: String = "",
    val formattedPricePerMonth: String = "",
    val allowDiscount: Boolean = price > salePrice,
    val discountText: String = "",
    val showSpecialText: Boolean = false,
    val productSpecialText: String = "",
    val productSubText: String = "",
    val showHighlightingTag: Boolean = false,
    val highlightingTag: String = "",
    val productBenefits: List<ProductBenefits> = emptyList(),
    val defaultSelected: Boolean = false,
    val offerType: OfferType = OfferType.REGULAR,
    val tooltip: String = "",
)

/** The add-ons offered with a membership product; those with defaultSelected start in the cart. */
data class AddonsProducts(val products: List<ProductItem>)
