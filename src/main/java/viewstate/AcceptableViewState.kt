package viewstate

/** A state whose button accepts the member's invitation. */
interface AcceptableViewState {
    fun accept()
}
