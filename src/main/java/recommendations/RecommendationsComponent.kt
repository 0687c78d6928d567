package recommendations

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface RecommendationsComponent
