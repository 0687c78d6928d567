package profiletracking

import javax.inject.Inject

/**
 * The profile page's view tracker, injected into the page for its sections and cards. The page
 * itself sends its events through its view model, so this holds no state of its own.
 */
class ProfileTracker @Inject constructor()
