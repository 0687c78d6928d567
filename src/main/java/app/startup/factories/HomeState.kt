package app.startup.factories

/** What the home screen shows: the splash until it is hidden. */
data class HomeState(val showSplash: Boolean)
