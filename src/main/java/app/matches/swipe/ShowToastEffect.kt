/*
 * Data-free singleton ViewEffect that handlers act on simply by receiving it.
 */
package app.matches.swipe

object ShowToastEffect: ViewEffect()
