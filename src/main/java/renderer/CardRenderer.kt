package renderer

/** A live-event card or banner shown in a screen, whose countdown the screen stops when it goes. */
interface CardRenderer {
    fun cancelTimer()
}
