package resources

/** The app's resources, for code that must not hold a Context. */
interface ResourceProvider
