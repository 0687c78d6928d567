package support

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface SupportComponent
