/*
 * Singleton ViewEvent without fields, shared by every emitter as one instance.
 */
package app.matches.swipe

object SwipeBackEvent: ViewEvent()
