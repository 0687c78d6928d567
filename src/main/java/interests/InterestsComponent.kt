package interests

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface InterestsComponent
