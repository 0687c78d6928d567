/*
 * Singleton ViewEffect without payload, so all uses refer to one object.
 */
package app.matches.swipe

object CloseScreenEffect : ViewEffect()
