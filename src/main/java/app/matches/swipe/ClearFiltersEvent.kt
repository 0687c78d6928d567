/*
 * Singleton ViewEvent with no data, so every emission shares one instance.
 */
package app.matches.swipe

object ClearFiltersEvent: ViewEvent()
