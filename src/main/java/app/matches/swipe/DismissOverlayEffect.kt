/*
 * Singleton ViewEffect holding no data, so receivers match it by type alone.
 */
package app.matches.swipe

object DismissOverlayEffect: ViewEffect()
