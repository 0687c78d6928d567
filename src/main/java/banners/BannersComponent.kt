package banners

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface BannersComponent
