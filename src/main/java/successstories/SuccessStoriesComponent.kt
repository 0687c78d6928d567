package successstories

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface SuccessStoriesComponent
