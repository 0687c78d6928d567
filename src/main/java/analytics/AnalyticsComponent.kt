package analytics

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface AnalyticsComponent
