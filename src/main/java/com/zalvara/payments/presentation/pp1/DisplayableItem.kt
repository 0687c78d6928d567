package com.zalvara.payments.presentation.pp1

import com.zalvara.payments.data.api.model.ProductItem

/** The rows of the plan picker. */
sealed class DisplayableItem {
    /** The membership plans, shown as one carousel on the given background colour. */
    data class MembershipProducts(val backgroundColor: String, val products: List<ProductItem>) : DisplayableItem()
}
