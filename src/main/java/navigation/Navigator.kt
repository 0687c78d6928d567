package navigation

/** The chat window's navigator; ChatWindowFragmentInjector sets it and nothing calls it yet. */
interface Navigator
