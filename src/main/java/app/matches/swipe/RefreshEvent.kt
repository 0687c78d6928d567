/*
 * Singleton ViewEvent carrying no data, told apart from others only by type.
 */
package app.matches.swipe

object RefreshEvent: ViewEvent()
