package mvibinder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mvi.MviModel
import mvi.MviView

/** Connects a view to its model's states and events for as long as the owner lives. */
class MviBinder<S, E>(private val view: MviView<S, E>, private val model: MviModel<S, E>) {
    fun bind(owner: LifecycleOwner) {
        model.states.onEach(view::render).launchIn(owner.lifecycleScope)
        model.events.onEach(view::onEvent).launchIn(owner.lifecycleScope)
    }
}
