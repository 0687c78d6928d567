package matchesstack

/** A parent screen that can show matches as a card stack instead of a list. */
interface MatchesStackHost {
    fun switchToStack()
}
