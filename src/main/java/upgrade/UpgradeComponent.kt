package upgrade

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface UpgradeComponent
