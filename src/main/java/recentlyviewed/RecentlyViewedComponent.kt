package recentlyviewed

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface RecentlyViewedComponent
