/*
 * Decides a payment outcome from the URLs in a request.
 */
package app.payment.status

interface PaymentStatusResolver {

    fun resolve(requestDTO: RequestDTO): PaymentStatus

}
