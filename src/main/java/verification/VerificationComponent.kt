package verification

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface VerificationComponent
