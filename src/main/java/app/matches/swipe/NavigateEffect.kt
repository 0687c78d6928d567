/*
 * Singleton that extends ViewEvent, so it travels with the events rather than the effects.
 */
package app.matches.swipe

object NavigateEffect: ViewEvent()
