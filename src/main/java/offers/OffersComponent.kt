package offers

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface OffersComponent
