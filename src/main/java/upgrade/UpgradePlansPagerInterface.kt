package upgrade

/** The plans pager that hosts the FAQ: how far it is scrolled, and a request to scroll it. */
interface UpgradePlansPagerInterface {
    /** The share of the page scrolled so far, from 0 to 1. */
    val scrolledPercentage: Double

    /** Asks the pager to scroll the FAQ into view. */
    fun announceScroll()
}
