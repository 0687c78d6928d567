/*
 * Singleton ViewEvent without payload, so all senders share the same instance.
 */
package app.matches.swipe

object OpenFilterEvent: ViewEvent()
