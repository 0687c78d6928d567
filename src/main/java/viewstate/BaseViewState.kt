package viewstate

/** A relationship button's state for one member. */
interface BaseViewState {
    fun memberId(): String
}
