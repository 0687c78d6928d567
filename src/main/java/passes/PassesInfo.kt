package passes

/** The member's live-event passes: how many are left of the plan's total. */
data class PassesInfo(private val left: Int, private val total: Int) {
    fun passesLeft(): Int = left
    fun totalPasses(): Int = total
}
