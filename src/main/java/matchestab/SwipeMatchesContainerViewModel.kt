package matchestab

/** The daily-recommendation screen's name for the panel switcher. */
typealias SwipeMatchesContainerViewModel = MatchesTabPositionUseCase
