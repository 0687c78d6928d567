package homenav

/** The count of a tab over one or more lists: the new items, and all of them. */
data class CountModel2(private val new: Int, private val total: Int) {
    fun newCount(): Int = new

    fun totalCount(): Int = total
}
