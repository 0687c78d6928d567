package mvibinder

import androidx.lifecycle.LifecycleOwner
import base.BaseViewModel
import mvi.MviView

/** Shows a view model's states and events on a view for as long as the owner lives. */
class StateBinder<S, E>(private val view: MviView<S, E>, private val model: BaseViewModel<S, E>) {
    fun bind(owner: LifecycleOwner) {
        model.state.observe(owner) { view.render(it) }
        model.event.observe(owner) { view.onEvent(it) }
    }
}
