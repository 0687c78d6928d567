package delegates

/** The profile a mini profile card shows: the card data that the card view model binds. */
typealias MiniProfileCardData = rd0.ProfileData
