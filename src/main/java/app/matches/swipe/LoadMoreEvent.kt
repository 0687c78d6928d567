/*
 * Singleton ViewEvent with no fields, emitted repeatedly as the same instance.
 */
package app.matches.swipe

object LoadMoreEvent: ViewEvent()
