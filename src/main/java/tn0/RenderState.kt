package tn0

/** What the order summary sheet shows. */
sealed class RenderState {
    object Loading : RenderState()

    data class Content(
        val title: String,
        val subtitle: String,
        val total: String,
        val items: List<CartItem>,
    ) : RenderState() {
        sealed class CartItem {
            /** The membership product's row, with its checkbox. */
            data class ProductItem(val key: String, val title: String, val price: String, val selected: Boolean, val tooltip: String) : CartItem()

            /** An add-on's row, with its checkbox. */
            data class AddonItem(val key: String, val title: String, val price: String, val selected: Boolean, val tooltip: String) : CartItem()

            /** A plain label and text line, such as the discount. */
            data class BasicItem(val label: String, val text: String, val bold: Boolean) : CartItem()

            /** Selection of one product or add-on row, in row order; drives the price colours. */
            data class SummaryItem(val key: String, val selected: Boolean) : CartItem()
        }
    }
}

/** One-time actions for the sheet, acknowledged once handled. */
sealed class RenderAction {
    /** Leave the sheet for the payment page with this order. */
    data class Navigate(val payload: OrderPayload) : RenderAction()
    object ShowLoading : RenderAction()
    data class ShowError(val message: String) : RenderAction()
}

/** The order created for checkout, handed to the payment page. */
data class OrderPayload(
    val orderId: String,
    val amount: Int,
    val currency: String,
    val paymentSource: String,
    val guaranteeTitle: String,
    val themeColor: String,
)
