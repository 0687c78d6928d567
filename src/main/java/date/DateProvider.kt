package date

/** The clock the live-event logic reads. */
interface DateProvider {
    /** Now, in epoch seconds. */
    fun now(): Long

    /** Now, in epoch milliseconds. */
    fun timestamp(): Long
}

object SystemDateProvider : DateProvider {
    override fun now(): Long = System.currentTimeMillis() / 1000
    override fun timestamp(): Long = System.currentTimeMillis()
}
