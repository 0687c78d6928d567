package base

import androidx.lifecycle.ViewModel
import com.shaaditech.helpers.view.connector.FlowVMConnector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A swipe screen's view model with two one-off streams: status results (counts, progress) and
 * match results (what to do with the stack's cards). Only live collectors get them.
 */
abstract class ActionStateViewModel<S, M> : ViewModel(), FlowVMConnector.FlowViewModel<S, M> {
    private val statusFlow = MutableSharedFlow<S>(extraBufferCapacity = 64)
    private val matchFlow = MutableSharedFlow<M>(extraBufferCapacity = 64)

    fun getStatusFlow(): MutableSharedFlow<S> = statusFlow

    fun getMatchFlow(): MutableSharedFlow<M> = matchFlow

    /** Status results are the connected view's states. */
    override fun stateFlow(): Flow<S> = statusFlow

    /** Match results are the connected view's one-off events. */
    override fun eventFlow(): Flow<M> = matchFlow
}
