package discovery

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface DiscoveryComponent
