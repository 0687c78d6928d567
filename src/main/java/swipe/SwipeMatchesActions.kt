package swipe

/** The actions that the swipe matches stack sends to its host. */
interface SwipeMatchesActions
