package multiinbox

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface MultiInboxComponent
