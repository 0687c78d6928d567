package stoppage

/** The screen hosting a stoppage, which starts the payment flow when the member picks an upgrade. */
interface StoppageListener {
    /** [paymentSource] is the payment's tracking reference, [location] the stoppage it came from. */
    fun onPaymentClicked(paymentSource: String, location: String)
}
