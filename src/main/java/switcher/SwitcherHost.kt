package switcher

/** A parent screen that can switch from the matches list to the stack view. */
interface SwitcherHost {
    fun switchToStack()
}
