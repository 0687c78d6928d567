/*
 * Makes listing's ProfileClickListener usable under this package's name.
 */
package listener

typealias ProfileClickListener = listing.ProfileClickListener
