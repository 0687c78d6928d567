/*
 * Payload-free singleton ViewEvent whose equality is identity of its single object.
 */
package app.matches.swipe

object DismissEvent : ViewEvent()
