/*
 * Keeps the cart as a flag for the main product plus a set of add-on codes. Each select or
 * deselect call changes that state and rebuilds the rendered content. The content appears only
 * after loadOrderSummary has built it once. openGuarantee posts the products in the cart to the
 * order service and turns the reply into a one-time action. The screen clears that action with
 * acknowledge.
 */
package vn0

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.zalvara.payments.data.api.model.AddonsProducts
import com.zalvara.payments.data.api.model.ProductItem
import currency.CurrencyFormatter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import tn0.OrderPayload
import tn0.RenderAction
import tn0.RenderState
import tn0.RenderState.Content.CartItem
import java.io.IOException

/**
 * The order summary: the chosen product and its add-ons, each of which can be taken out of or put
 * back in the cart, the total of those in it, and the checkout that creates the order.
 */
class OrderSummaryViewModel(
    private val selectedProduct: ProductItem,
    private val addonsProducts: AddonsProducts,
    private val paymentSource: String,
    private val service: OrderSummaryService,
) : ViewModel() {

    /**
     * The service comes from injection, while the product, add-ons and payment source are supplied
     * for each screen through create.
     */
    class Factory @Inject constructor(private val service: OrderSummaryService) {
        fun create(selectedProduct: ProductItem, addonsProducts: AddonsProducts, paymentSource: String) =
            OrderSummaryViewModel(selectedProduct, addonsProducts, paymentSource, service)
    }

    /**
     * Stays null until loadOrderSummary finishes. Until then refresh does nothing, but selection
     * changes are still stored and show up in the first build.
     */
    private val contentFlow = MutableStateFlow<RenderState.Content?>(null)
    /** Each collector sees Loading first, then the content as it is built and changed. */
    val states: Flow<RenderState> = flow {
        emit(RenderState.Loading)
        emitAll(contentFlow.filterNotNull())
    }

    /**
     * A StateFlow keeps only the latest value, so a new action replaces one that is still pending.
     * An action equal to the current one is not emitted again.
     */
    private val actionFlow = MutableStateFlow<RenderAction?>(null)
    /** The pending one-time action, until acknowledge. */
    val actions: Flow<RenderAction> = actionFlow.filterNotNull()

    private var productSelected = true
    /**
     * The add-ons marked defaultSelected start in the cart, and the main product starts selected
     * as well.
     */
    private val selectedAddons =
        addonsProducts.products.filter { it.defaultSelected }.map { it.productCode }.toMutableSet()

    /** Builds the content off the main thread. */
    fun loadOrderSummary() {
        viewModelScope.launch { contentFlow.value = withContext(Dispatchers.Default) { content() } }
    }

    fun selectProduct(key: String) = setProduct(key, true)

    fun deselectProduct(key: String) = setProduct(key, false)

    fun selectAddon(key: String) {
        // A code not in the add-on list is ignored, but the content is still rebuilt.
        if (addonsProducts.products.any { it.productCode == key }) selectedAddons += key
        refresh()
    }

    fun deselectAddon(key: String) {
        selectedAddons -= key
        refresh()
    }

    /** Creates the order for what is in the cart; on success the sheet moves to the payment page. */
    fun openGuarantee(title: String, themeColor: String) {
        actionFlow.value = RenderAction.ShowLoading
        // For example, the product "P1" with add-on "A2" in the cart gives "P1,A2". An empty cart
        // sends an empty string.
        val codes = cart().joinToString(",") { it.productCode }
        viewModelScope.launch {
            actionFlow.value = try {
                val body = service.createOrder(mapOf("product_codes" to codes, "source" to paymentSource))
                val order = JsonParser.parseString(body.string()).asJsonObject
                RenderAction.Navigate(
                    OrderPayload(
                        orderId = order.get("order_id").asString,
                        amount = order.get("amount").asInt,
                        currency = order.get("currency").asString,
                        paymentSource = paymentSource,
                        guaranteeTitle = title,
                        themeColor = themeColor,
                    )
                )
            } catch (e: HttpException) {
                // If the error body is missing, not JSON, or has no "error" string, the HTTP
                // status message is used instead.
                val error = e.response()?.errorBody()?.string()
                RenderAction.ShowError(
                    runCatching { JsonParser.parseString(error).asJsonObject.get("error").asString }
                        .getOrDefault(e.message())
                )
            } catch (e: IOException) {
                RenderAction.ShowError(e.message ?: "Network error")
            }
        }
    }

    /** Marks the pending action as handled. */
    fun acknowledge() {
        actionFlow.value = null
    }

    private fun setProduct(key: String, selected: Boolean) {
        // Any key other than the main product's code leaves the cart unchanged.
        if (key == selectedProduct.productCode) productSelected = selected
        refresh()
    }

    private fun refresh() {
        if (contentFlow.value != null) contentFlow.value = content()
    }

    /**
     * The main product comes first, followed by the selected add-ons in the order of their list.
     */
    private fun cart(): List<ProductItem> =
        listOfNotNull(selectedProduct.takeIf { productSelected }) +
            addonsProducts.products.filter { it.productCode in selectedAddons }

    /**
     * Add-ons are also formatted in the main product's currency.
     */
    private fun format(amount: Int) = CurrencyFormatter.format(amount, selectedProduct.currency)

    private fun content(): RenderState.Content {
        val product = selectedProduct
        val items = mutableListOf<CartItem>()
        items += CartItem.ProductItem(product.productCode, product.name, format(product.salePrice), productSelected, product.tooltip)
        addonsProducts.products.forEach {
            items += CartItem.AddonItem(it.productCode, it.name, format(it.salePrice), it.productCode in selectedAddons, it.tooltip)
        }
        // Example: the product costs 1000 with a sale price of 800, and an add-on costs 300 with a
        // sale price of 300. The saving is 200, so the row is shown. A saving of 0 leaves the row
        // out.
        val saving = cart().sumOf { it.price - it.salePrice }
        if (saving > 0) items += CartItem.BasicItem("You save", format(saving), bold = true)
        // Adds one summary row for each product and add-on, in the same order as the item rows,
        // each carrying its in-cart flag.
        items += CartItem.SummaryItem(product.productCode, productSelected)
        addonsProducts.products.forEach { items += CartItem.SummaryItem(it.productCode, it.productCode in selectedAddons) }
        // The total is the sum of sale prices in the cart. In the example above, 800 + 300 gives
        // 1100.
        return RenderState.Content(product.name, product.productSubText, format(cart().sumOf { it.salePrice }), items)
    }
}
