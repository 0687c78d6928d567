/*
 * Status returned when the URL contains the success URL; this match is checked first.
 */
package app.payment.status

object SuccessStatus : PaymentStatus()
