package horoscope

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface HoroscopeComponent
