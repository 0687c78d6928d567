package tracking

/** The chat window's tracker; ChatWindowFragmentInjector sets it and nothing calls it yet. */
interface Tracker
