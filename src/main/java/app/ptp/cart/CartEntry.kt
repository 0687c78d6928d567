/*
 * Closed base type for cart rows, extended by Entry and FinalTally.
 */
package app.ptp.cart

sealed class CartEntry
