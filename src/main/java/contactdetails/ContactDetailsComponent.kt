package contactdetails

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface ContactDetailsComponent
