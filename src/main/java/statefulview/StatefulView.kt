package statefulview

/** A view that draws states of type S and handles events of type E. */
interface StatefulView<S, E> {
    fun render(state: S)
    fun onEvent(event: E)
}
