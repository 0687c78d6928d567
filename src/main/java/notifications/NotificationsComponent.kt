package notifications

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface NotificationsComponent
