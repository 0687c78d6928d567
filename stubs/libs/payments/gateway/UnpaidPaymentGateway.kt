package payments.gateway

/**
 * Stand-in for the payment gateway SDK, which can't be had here: no payment can be made, so every
 * payment ends on the request's fail URL (unpaid). Membership is never granted through it.
 */
class UnpaidPaymentGateway : PaymentGateway {
    override suspend fun pay(request: PaymentRequest): String = request.failUrl + "?status=unpaid"
}
