package viewstate

/** A state whose button connects with, or reminds, the member. */
interface ConnectableViewState {
    fun connect()
}
