package astrology

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface AstrologyComponent
