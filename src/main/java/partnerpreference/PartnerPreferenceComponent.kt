package partnerpreference

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface PartnerPreferenceComponent
