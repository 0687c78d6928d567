package search

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface SearchComponent
