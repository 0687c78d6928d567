/*
 * Defines Idle, a stateless singleton that is one kind of ViewEvent.
 */
package app.matches.swipe

object Idle : ViewEvent()
