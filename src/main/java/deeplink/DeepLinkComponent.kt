package deeplink

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface DeepLinkComponent
