package settings

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface SettingsComponent
