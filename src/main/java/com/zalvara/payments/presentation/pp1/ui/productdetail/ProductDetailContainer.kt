package com.zalvara.payments.presentation.pp1.ui.productdetail

/** A parent fragment that hosts the plan picker and decides how it closes. */
interface ProductDetailContainer {
    fun onCloseRequested()
}
