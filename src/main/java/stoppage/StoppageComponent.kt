package stoppage

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface StoppageComponent
