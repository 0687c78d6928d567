/*
 * Singleton status returned when the URL contains the fail URL.
 */
package app.payment.status

object FailureStatus : PaymentStatus()
