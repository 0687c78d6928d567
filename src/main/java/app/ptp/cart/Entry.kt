/*
 * One labelled cart row; isDiscount makes the view colour its value.
 */
package app.ptp.cart

data class Entry(val description: String, val value: String, val isDiscount: Boolean = false) : CartEntry()
