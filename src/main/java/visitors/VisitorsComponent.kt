package visitors

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface VisitorsComponent
