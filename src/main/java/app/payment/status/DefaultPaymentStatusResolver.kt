/*
 * Maps a request's URL to success, failure or pending by substring match; success wins if both
 * match, and null gives pending.
 */
package app.payment.status

class DefaultPaymentStatusResolver : PaymentStatusResolver {

    override fun resolve(requestDTO: RequestDTO) = requestDTO.url?.let {
        when {
            it.contains(requestDTO.successUrl) -> SuccessStatus
            it.contains(requestDTO.failUrl) -> FailureStatus
            else -> PendingStatus
        }
    } ?: PendingStatus

}
