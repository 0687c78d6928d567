/*
 * Fallback status for a null URL or one matching neither.
 */
package app.payment.status

object PendingStatus : PaymentStatus()
