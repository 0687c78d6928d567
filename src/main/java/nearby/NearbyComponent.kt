package nearby

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface NearbyComponent
