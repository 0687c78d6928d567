package membership

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface MembershipComponent
