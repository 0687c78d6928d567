package mvi

import com.shaaditech.helpers.view.connector.FlowVMConnector
import kotlinx.coroutines.flow.Flow

/** A view that draws states and handles one-time events. */
interface MviView<S, E> : FlowVMConnector.FlowView<S, E> {
    override fun render(state: S)
    override fun onEvent(event: E)
}

/** A view model whose states and events an MviView shows. */
interface MviModel<S, E> {
    val states: Flow<S>
    val events: Flow<E>
}
