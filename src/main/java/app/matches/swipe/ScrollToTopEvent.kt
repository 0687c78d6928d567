/*
 * Singleton ViewEvent with no fields that handlers identify by type.
 */
package app.matches.swipe

object ScrollToTopEvent: ViewEvent()
