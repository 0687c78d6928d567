package analytics

/** The chat window's analytics; ChatWindowFragmentInjector sets it and nothing calls it yet. */
interface Analytics
