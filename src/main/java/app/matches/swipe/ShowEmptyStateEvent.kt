/*
 * No-payload singleton ViewEvent, so all uses point to one shared object.
 */
package app.matches.swipe

object ShowEmptyStateEvent : ViewEvent()
