package profiledetail

/** The chat window's profile logger; ChatWindowFragmentInjector sets it and nothing calls it yet. */
interface ProfileDetailLogger
