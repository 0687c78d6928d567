package registration

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface RegistrationComponent
