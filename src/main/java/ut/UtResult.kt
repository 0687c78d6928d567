package ut

/** Tracks one on-deck event with its value (a promo name or campaign id). */
interface UtResult {
    fun track(event: String, value: String)
}
