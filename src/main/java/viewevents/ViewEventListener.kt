package viewevents

import mvi.MviView

/** A screen that draws its model's states through [onStateChanged] and handles its one-time events. */
interface ViewEventListener<S, E> : MviView<S, E> {
    fun onStateChanged(state: S)

    override fun render(state: S) = onStateChanged(state)
}
