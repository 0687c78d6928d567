package favourites

/** The profile pager's favourite store; the pager holds it (BaseProfilePagerFragmentInjector sets it) and calls nothing on it. */
class FavouriteStore
