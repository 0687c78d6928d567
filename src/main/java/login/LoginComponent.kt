package login

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface LoginComponent
