package webview

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface WebViewComponent
