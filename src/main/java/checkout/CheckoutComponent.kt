package checkout

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface CheckoutComponent
