package blocking

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface BlockingComponent
