/*
 * Data-free singleton ViewEvent, so any two emissions compare equal as one object.
 */
package app.matches.swipe

object ReloadEvent: ViewEvent()
