package locale

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface LocaleComponent
