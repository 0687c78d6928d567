/*
 * Stateless singleton ViewEvent whose repeated sends all reference the same object.
 */
package app.matches.swipe

object RetryEvent: ViewEvent()
