package payments.gateway

/** What the member pays: product, discount and amount, and the pages the gateway returns to. */
data class PaymentRequest(
    val productCode: String,
    val discountCode: String,
    val amount: Int,
    val currency: String,
    val successUrl: String,
    val failUrl: String
)

/** The payment gateway: takes the member through payment and gives the URL it ended on. */
interface PaymentGateway {
    suspend fun pay(request: PaymentRequest): String?
}
