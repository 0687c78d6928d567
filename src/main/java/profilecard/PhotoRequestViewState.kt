package profilecard

/** What a card shows over its photo: the states a profile card's photo stream posts. */
typealias PhotoRequestViewState = app.profilecard.PhotoState
