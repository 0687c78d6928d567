package app.search.preferences

/**
 * View contract for updating the UI once min & max heights have been calculated.
 */
interface SearchRangeView {
    /** Sets the new minimum height. */
    fun setMinHeight(display: String?, value: String?)
    /** Sets the new maximum height. */
    fun setMaxHeight(display: String?, value: String?)
}
