package reporting

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface ReportingComponent
