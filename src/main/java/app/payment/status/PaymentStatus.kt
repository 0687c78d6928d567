/*
 * Closed set of payment outcomes: success, failure or pending singletons.
 */
package app.payment.status

sealed class PaymentStatus
