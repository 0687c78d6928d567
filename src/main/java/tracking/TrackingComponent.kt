package tracking

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface TrackingComponent
