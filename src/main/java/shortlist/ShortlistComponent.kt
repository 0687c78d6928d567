package shortlist

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface ShortlistComponent
