package app.singletons

/** The app-wide service that SingletonFactory builds. */
class SingletonService
