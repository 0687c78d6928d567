package account

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface AccountComponent
