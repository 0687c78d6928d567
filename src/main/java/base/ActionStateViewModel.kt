package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A swipe screen's view model with two one-off streams: status results (counts, progress) and
 * match results (what to do with the stack's cards). Only live collectors get them.
 */
abstract class ActionStateViewModel<S, M> : ViewModel() {
    private val statusFlow = MutableSharedFlow<S>(extraBufferCapacity = 64)
    private val matchFlow = MutableSharedFlow<M>(extraBufferCapacity = 64)

    fun getStatusFlow(): MutableSharedFlow<S> = statusFlow

    fun getMatchFlow(): MutableSharedFlow<M> = matchFlow
}
