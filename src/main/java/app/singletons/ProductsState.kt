package app.singletons

import com.zalvara.payments.data.api.model.ProductItem
import ptp.PtpUiState

/** What the plan picker shows. */
sealed class ProductsState {
    /** The products are being fetched. */
    object Loading : ProductsState()

    /** The backend offered no products. */
    object Empty : ProductsState()

    /** The products could not be loaded; the screen closes after telling why. */
    data class Error(val message: String) : ProductsState()

    /**
     * The products of one funnel process ([processId], [processType]) with the one selected, the
     * selected product's benefits and the member's payment source.
     */
    data class Products(
        val processId: String,
        val processType: String,
        val products: List<ProductItem>,
        val selection: ProductItem?,
        val paymentSource: String,
        val showBackArrow: Boolean,
        val showSkipButton: Boolean,
    ) : ProductsState()

    /** An advisor prepared a cart for the member, shown instead of the products. */
    data class Cart(
        val processId: String,
        val processType: String,
        val page: PtpUiState.PtpPage,
    ) : ProductsState()
}
