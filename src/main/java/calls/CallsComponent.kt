package calls

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface CallsComponent
