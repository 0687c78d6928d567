/*
 * Sealed base for the effects here, so a when over its subclasses can be exhaustive.
 */
package app.matches.swipe

sealed class ViewEffect
