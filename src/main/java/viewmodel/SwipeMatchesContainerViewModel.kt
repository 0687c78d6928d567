package viewmodel

/** The matches stack card's view model: the card presenter that the revamped cards use. */
typealias SwipeMatchesContainerViewModel = app.profilecard.RevampProfileCardViewModel
