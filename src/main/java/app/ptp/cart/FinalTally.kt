/*
 * Label and formatted total, shown apart from the row list.
 */
package app.ptp.cart

data class FinalTally(val description: String, val value: String) : CartEntry()
