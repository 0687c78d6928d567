package photos

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface PhotosComponent
