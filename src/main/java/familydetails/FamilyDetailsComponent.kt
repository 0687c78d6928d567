package familydetails

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface FamilyDetailsComponent
