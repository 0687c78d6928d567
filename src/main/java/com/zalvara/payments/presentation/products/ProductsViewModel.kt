/*
 * Loads the member's plans, or the advisor's cart in their place, into a state flow, and sends
 * one-off messages through an event channel. load fetches the plans on the IO dispatcher and reads
 * their "data" object. From there it either hands over to loadCart or maps each plan with
 * toProduct and publishes Products, Empty or Error. selectProduct and requestConsultation act only
 * while a Products state is showing, and report their results as events. themeColor is written by
 * load and read by selectProduct, so a product selected before any load passes an empty colour.
 */
package com.zalvara.payments.presentation.products

import addons.AddonsApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.RequestConsultationApi
import androidx.lifecycle.asFlow
import app.payment.status.FailureStatus
import app.payment.status.PendingStatus
import app.payment.status.SuccessStatus
import app.ptp.cart.PtpCartMapper
import app.singletons.ProductsEvent
import app.singletons.ProductsState
import com.google.gson.JsonObject
import com.shaaditech.helpers.view.connector.FlowVMConnector
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.payments.data.api.model.PTPResponse
import com.zalvara.payments.data.api.model.ProductBenefits
import com.zalvara.payments.data.api.model.ProductItem
import com.zalvara.payments.presentation.args.ProductArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import payments.gateway.PaymentGateway
import ptp.PtpUiState
import result.NetworkResult
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import viewmodel.PtpService
import viewmodel.PtpViewModel
import java.util.UUID
import javax.inject.Inject

/**
 * The plan picker: loads the member's products from the backend (or the advisor's cart when the
 * backend says one takes their place), keeps the selected one, asks for an advisor's call about
 * it, and continues with it and its add-ons to the order summary.
 */
class ProductsViewModel @Inject constructor(
    retrofit: Retrofit,
    private val prefs: AppPreferenceHelper,
    private val addonsApi: AddonsApi,
    private val consultationApi: RequestConsultationApi,
    private val gateway: PaymentGateway,
) : ViewModel(), FlowVMConnector.FlowViewModel<ProductsState, ProductsEvent> {

    /** The plans request, read as a tree so the products keep the backend's field names. */
    interface ProductsService {
        /**
         * Returns the whole response as a tree; load reads only its "data" object, and the query
         * map comes from the screen's arguments.
         */
        @GET("api/payments/plans/{member}")
        suspend fun plans(@Path("member") member: String, @QueryMap params: Map<String, String>): JsonObject
    }

    private val service = retrofit.create(ProductsService::class.java)
    /**
     * The same service is used by loadCart and by ptpViewModel, which pays for and cancels the
     * cart.
     */
    private val ptpService = retrofit.create(PtpService::class.java)
    /**
     * Unknown keys are skipped, so extra fields in the cart response do not make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Starts as Loading and is the single source behind both state and stateFlow.
     */
    private val states = MutableStateFlow<ProductsState>(ProductsState.Loading)
    /**
     * Unlimited capacity means trySend never fails for lack of room. Events sent while nothing
     * collects wait here until a collector arrives.
     */
    private val events = Channel<ProductsEvent>(Channel.UNLIMITED)
    /**
     * Holds "layer_color" from the last successful plans response, or empty when it is absent.
     */
    private var themeColor = ""

    val state: ProductsState get() = states.value

    /** The advisor's cart screen's model; it pays and cancels the cart shown in [ProductsState.Cart]. */
    val ptpViewModel: PtpViewModel by lazy { PtpViewModel(ptpService, memberLogin(), gateway) }

    /**
     * Reading ptpViewModel here builds it during construction. This relies on ptpService and
     * events being declared above, because properties initialize in declaration order.
     */
    init {
        // The cart's payment outcome is told in a toast; a cancelled cart starts the plans over.
        ptpViewModel.state.asFlow().onEach { cartState ->
            when (cartState) {
                is PtpUiState.PaymentResult -> events.send(ProductsEvent.ShowToast(when (cartState.status) {
                    SuccessStatus -> "Payment received"
                    FailureStatus -> "Payment not completed"
                    PendingStatus -> "Payment pending"
                }))
                // A cancelled order sends Close to the screen.
                PtpUiState.OrderCancelled -> events.send(ProductsEvent.Close)
                is PtpUiState.PtpPage -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A StateFlow gives each new collector the current state first.
     */
    override fun stateFlow(): Flow<ProductsState> = states

    /**
     * receiveAsFlow hands each event to one collector only, never to all of them.
     */
    override fun eventFlow(): Flow<ProductsEvent> = events.receiveAsFlow()

    private fun memberLogin(): String = prefs.memberInfo.memberLogin

    fun load(args: ProductArgs) {
        states.value = ProductsState.Loading
        viewModelScope.launch {
            // A fresh id is made for every load and goes into either the Products or the Cart
            // state.
            val processId = UUID.randomUUID().toString()
            val data = try {
                withContext(Dispatchers.IO) { service.plans(memberLogin(), args.query()) }.getAsJsonObject("data")
            } catch (e: Exception) {
                // Any failure in the request or in reading the response ends in Error. The
                // fallback text is used when the exception has no message.
                states.value = ProductsState.Error(e.message ?: "Could not load the plans")
                return@launch
            }
            themeColor = data.get("layer_color")?.asString.orEmpty()
            // Both keys must be present and match. For example, isPtpApplicable true with
            // statusCode 200 still shows the plans.
            if (data.get("isPtpApplicable")?.asBoolean == true && data.get("statusCode")?.asInt == 303) {
                loadCart(processId, args)
                return@launch
            }
            // A missing "plans" array gives an empty list, which becomes the Empty state.
            val products = data.getAsJsonArray("plans")?.map { toProduct(it.asJsonObject) }.orEmpty()
            // Plans A and B(default) select B; with no default, A is selected. first() is reached
            // only when the list is not empty.
            states.value = if (products.isEmpty()) ProductsState.Empty else ProductsState.Products(
                processId = processId,
                processType = args.type,
                products = products,
                selection = products.firstOrNull { it.defaultSelected } ?: products.first(),
                paymentSource = args.source,
                showBackArrow = args.showBackArrow,
                showSkipButton = args.showSkipButton,
            )
        }
    }

    /**
     * Fetches the cart as a raw body and decodes it with kotlinx serialization. Any failure in
     * either step becomes Error.
     */
    private suspend fun loadCart(processId: String, args: ProductArgs) {
        try {
            val body = withContext(Dispatchers.IO) { ptpService.cart(memberLogin()).string() }
            val response = json.decodeFromString(PTPResponse.serializer(), body)
            // Set before the Cart state is published, so the cart screen's pay and cancel actions
            // act on this response.
            ptpViewModel.cart = response
            states.value = ProductsState.Cart(
                processId = processId,
                processType = args.type,
                page = ptp.PtpUiState.PtpPage(
                    name = response.userName,
                    phoneNumber = response.advisorNumber,
                    cartDetails = PtpCartMapper().buildCartDetails(response),
                    orderId = response.recordId.toString(),
                    showLater = args.showSkipButton
                )
            )
        } catch (e: Exception) {
            states.value = ProductsState.Error(e.message ?: "Could not load the cart")
        }
    }

    /**
     * Makes [item] the selection and continues with it: its add-ons are fetched and the order
     * summary opens. A failed add-on request is told in a toast.
     */
    fun selectProduct(item: ProductItem) {
        // Calls made while the state is not Products are ignored.
        val current = states.value as? ProductsState.Products ?: return
        // copy keeps every other field of the shown state and changes only the selection.
        states.value = current.copy(selection = item)
        events.trySend(ProductsEvent.UpdateSelection(item))
        events.trySend(ProductsEvent.Loading)
        viewModelScope.launch {
            // Add-ons are requested with no parameters. The order summary uses the snapshot's
            // payment source and the theme colour from the last load.
            when (val addons = addonsApi.getAddons(emptyMap())) {
                is NetworkResult.Success -> events.send(
                    ProductsEvent.ShowOrderSummary(item, addons.data, current.paymentSource, themeColor)
                )
                is NetworkResult.Error -> events.send(ProductsEvent.ShowToast("Could not load the add-ons"))
            }
        }
    }

    /** Asks for an advisor's call about the selected product; the answer is told in a toast. */
    fun requestConsultation(metricsSource: String) {
        val current = states.value as? ProductsState.Products ?: return
        // Nothing happens when no product is selected.
        val product = current.selection ?: return
        events.trySend(ProductsEvent.Loading)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                consultationApi.requestConsultation(product.productCode, memberLogin())
            }
            // On success the text names the product. Otherwise it shows the server's message, or
            // the fallback text when there is none.
            events.send(
                ProductsEvent.ShowToast(
                    if (result.status == Status.SUCCESS) "An advisor will call you about ${product.name}"
                    else result.message ?: "Could not request a call"
                )
            )
        }
    }

    /**
     * str() turns both a missing key and a JSON null into "". An empty currency becomes "INR".
     */
    private fun toProduct(p: JsonObject): ProductItem {
        fun str(key: String) = p.get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val price = p.get("price")?.asInt ?: 0
        // A missing sale_price falls back to the price. {"price":1200} gives price 1200 and
        // salePrice 1200, and a missing price gives 0.
        val salePrice = p.get("sale_price")?.asInt ?: price
        return ProductItem(
            productCode = str("product_code"),
            name = str("name"),
            price = price,
            salePrice = salePrice,
            currency = str("currency").ifEmpty { "INR" },
            productSubText = str("product_subtext"),
            productBenefits = p.getAsJsonArray("benefits")?.map { ProductBenefits(it.asString) }.orEmpty(),
            defaultSelected = p.get("default_selected")?.asBoolean ?: false,
        )
    }
}
