package feedback

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface FeedbackComponent
