/*
 * Mapped cart: optional savings banner, ordered rows and the total line.
 */
package app.ptp.cart

data class PtpCartDetails(
    val totalDiscountBanner: String?,
    val entries: List<CartEntry>,
    val finalTally: FinalTally
)
