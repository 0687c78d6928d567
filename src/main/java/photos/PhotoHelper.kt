package photos

/** The profile pager's photo helper; the pager holds it (BaseProfilePagerFragmentInjector sets it) and calls nothing on it. */
class PhotoHelper
