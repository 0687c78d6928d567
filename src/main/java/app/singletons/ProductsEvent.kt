package app.singletons

import com.zalvara.payments.data.api.model.AddonsProducts
import com.zalvara.payments.data.api.model.ProductItem

/** One-off things the plan picker does. */
sealed class ProductsEvent {
    /** A request runs; the blocking loading dialog shows. */
    object Loading : ProductsEvent()

    /** Continue with [product] and its add-ons on the order summary sheet. */
    data class ShowOrderSummary(
        val product: ProductItem,
        val addonsProducts: AddonsProducts,
        val paymentSource: String,
        val themeColor: String,
    ) : ProductsEvent()

    /** Open the payment page with [params] for the refund offer. */
    data class ShowRefund(val params: Map<String, String>) : ProductsEvent()

    data class ShowToast(val message: String) : ProductsEvent()

    /** The flow asks to close (or start over). */
    object Close : ProductsEvent()

    /** Explain the payment offer with the onboarding sheet. */
    object ShowOnboarding : ProductsEvent()

    /** Another product was selected. */
    data class UpdateSelection(val selection: ProductItem) : ProductsEvent()
}
