package session

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface SessionComponent
