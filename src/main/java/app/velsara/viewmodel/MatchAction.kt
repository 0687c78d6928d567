package app.velsara.viewmodel

/** What the daily-recommendation swipe screen asks of SwipeDRContainerViewModel. */
abstract class MatchAction
