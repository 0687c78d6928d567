package writemessage

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface WriteMessageComponent
