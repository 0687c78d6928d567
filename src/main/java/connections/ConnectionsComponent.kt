package connections

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface ConnectionsComponent
