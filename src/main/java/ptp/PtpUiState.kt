package ptp

import app.payment.status.PaymentStatus
import app.ptp.cart.PtpCartDetails

/** What the PTP cart screen shows. */
sealed class PtpUiState {
    /** The cart an advisor prepared: member's name, advisor's number, rows and the order id. */
    data class PtpPage(
        val name: String?,
        val phoneNumber: String,
        val cartDetails: PtpCartDetails,
        val orderId: String,
        val showLater: Boolean
    ) : PtpUiState()

    /** The order was cancelled with the member's reason. */
    object OrderCancelled : PtpUiState()

    /** Where the payment for the cart ended. */
    data class PaymentResult(val status: PaymentStatus) : PtpUiState()
}
