package callbacks

/** Told which tab of the event listing (0 upcoming, 1 completed) to show. */
interface EventListingPositionListener {
    fun onPositionSelected(position: Int)
}
