package listeners

/** A host that leaves the screen a child hands back to it. */
interface BackPressListener {
    fun onBackPress()
}
