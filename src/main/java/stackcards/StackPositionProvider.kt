package stackcards

/** The stack child's current card position, with and without the add-on cards counted. */
interface StackPositionProvider {
    fun getPosition(): Int
    fun getPositionWithoutAddOn(): Int
}
