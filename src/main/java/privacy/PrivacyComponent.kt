package privacy

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface PrivacyComponent
