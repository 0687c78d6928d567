/*
 * Gives the container screen local names for the swipe stack's states, events and effects. A
 * typealias is the same type as its target, so `is` checks and `when` branches on these names
 * match the app.matches.swipe classes.
 */
package swipecontainer

/** The container screen's names for the stack's states and events. */
typealias FiltersApplied = app.matches.swipe.FiltersApplied
typealias FiltersCleared = app.matches.swipe.FiltersCleared
typealias ResultsAvailable = app.matches.swipe.ResultsAvailable
typealias NoResults = app.matches.swipe.NoResults
typealias HideSnackbar = app.matches.swipe.HideSnackbar
typealias ShowSnackbar = app.matches.swipe.ShowSnackbar
typealias SnackbarType = app.matches.swipe.SnackbarType
/**
 * The daily-limit effects for accept and for connect are separate types, so each needs its own
 * branch.
 */
typealias BlockDailyLimitReachedAcceptEffect = app.matches.swipe.BlockDailyLimitReachedAcceptEffect
typealias BlockDailyLimitReachedConnectEffect = app.matches.swipe.BlockDailyLimitReachedConnectEffect
typealias CallCapturedApiEvent = app.matches.swipe.CallCapturedApiEvent
typealias ShowAlertEvent = app.matches.swipe.ShowAlertEvent
typealias LaunchPaymentsFlow = app.matches.swipe.LaunchPaymentsFlow
