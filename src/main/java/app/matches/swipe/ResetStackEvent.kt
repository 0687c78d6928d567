/*
 * Singleton ViewEvent with no parameters, so receivers act on its type alone.
 */
package app.matches.swipe

object ResetStackEvent: ViewEvent()
