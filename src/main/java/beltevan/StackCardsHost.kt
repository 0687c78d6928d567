package beltevan

/** The stack child that its container asks to reload or to go on after an overlay. */
interface StackCardsHost {
    fun onRefreshStack()
    fun onResumeStack()
}
