package profile

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface ProfileComponent
