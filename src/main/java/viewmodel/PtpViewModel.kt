/*
 * Drives the PTP cart screen through one LiveData of PtpUiState. load fetches the cart as a raw
 * body and decodes it with a Json that skips unknown keys. It keeps the result in cart and
 * publishes a PtpPage. proceedToPayment needs that cart, so it does nothing until a load has
 * succeeded. Cancelling posts the order id and the reason, then publishes OrderCancelled.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.status.DefaultPaymentStatusResolver
import app.payment.status.RequestDTO
import app.ptp.cart.PtpCartMapper
import com.zalvara.payments.data.api.model.PTPResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import payments.gateway.PaymentGateway
import payments.gateway.PaymentRequest
import ptp.PtpUiState

/**
 * The PTP cart: loads the member's order from the backend, pays for it through the gateway, or
 * cancels it with the member's reason.
 */
class PtpViewModel(
    private val service: PtpService,
    private val memberLogin: String,
    private val gateway: PaymentGateway,
) : ViewModel() {

    private val json = Json { ignoreUnknownKeys = true }
    internal var cart: PTPResponse? = null
    private val stateLive = MutableLiveData<PtpUiState>()
    val state: LiveData<PtpUiState> = stateLive

    fun load(showLater: Boolean) {
        viewModelScope.launch {
            // Cancellation is rethrown so the coroutine stops. Any other failure, network or
            // decoding, returns and leaves both cart and the state unchanged.
            val response = try {
                json.decodeFromString(PTPResponse.serializer(), service.cart(memberLogin).string())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            cart = response
            // showLater is passed through unchanged from the caller into the page state.
            stateLive.value = PtpUiState.PtpPage(
                name = response.userName,
                phoneNumber = response.advisorNumber,
                cartDetails = PtpCartMapper().buildCartDetails(response),
                orderId = response.recordId.toString(),
                showLater = showLater
            )
        }
    }

    /** Pays the loaded cart's total; the state then tells where the payment ended. */
    fun proceedToPayment() {
        // A call before a successful load returns without launching, so no state is published.
        val order = cart ?: return
        viewModelScope.launch {
            val url = gateway.pay(
                PaymentRequest(order.productCode, order.discountCode, order.totalAmount, order.currency, SUCCESS_URL, FAIL_URL)
            )
            // The gateway's returned URL is given to the resolver together with both fixed URLs,
            // and its result becomes the PaymentResult state.
            stateLive.value = PtpUiState.PaymentResult(DefaultPaymentStatusResolver().resolve(RequestDTO(url, SUCCESS_URL, FAIL_URL)))
        }
    }

    fun cancelOrder(reason: String, orderId: String) {
        viewModelScope.launch {
            try {
                // The record id comes from the caller, for example the PtpPage orderId that load
                // set from recordId. A failed request publishes nothing.
                service.cancel(memberLogin, mapOf("record_id" to orderId, "reason" to reason))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            stateLive.value = PtpUiState.OrderCancelled
        }
    }

    companion object {
        const val SUCCESS_URL = "https://payments.zalvara.local/ptp/success"
        const val FAIL_URL = "https://payments.zalvara.local/ptp/fail"
    }
}
