package help

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface HelpComponent
