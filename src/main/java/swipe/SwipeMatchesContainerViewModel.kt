package swipe

/** The view model of a screen that hosts the swipe matches stack. */
interface SwipeMatchesContainerViewModel
