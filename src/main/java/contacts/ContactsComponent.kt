package contacts

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface ContactsComponent
