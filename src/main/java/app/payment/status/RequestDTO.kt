/*
 * Holds the URL to check and the two URLs it is compared against.
 */
package app.payment.status

data class RequestDTO(
    val url: String?,
    val successUrl: String,
    val failUrl: String
)
